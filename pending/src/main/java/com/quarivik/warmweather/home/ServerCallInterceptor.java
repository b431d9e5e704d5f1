package com.quarivik.warmweather.home;

import java.net.ProtocolException;

public final class ServerCallInterceptor implements Interceptor2 {
    public final boolean forWebSocket;

    /**
     * Counts only bytes the delegate accepted; a write that throws leaves the count unchanged.
     */
    public static final class CountingSink extends DelegatingSink {
        public long bytesWritten;

        @Override
        public void write(DataBuffer source, long byteCount) {
            super.write(source, byteCount);
            bytesWritten += byteCount;
        }

        public CountingSink(DataSink sink) {
            super(sink);
        }
    }

    @Override
    public HttpResponse intercept(Interceptor2.Chain chain) {
        try {
            InterceptorChain realChain = (InterceptorChain) chain;
            HttpStreamCodec httpCodec = realChain.httpCodec;
            StreamAllocator streamAllocation = realChain.streamAllocation;
            HttpConnection call = realChain.connection;
            HttpRequest request = realChain.request;
            // The sent time is taken before the request headers are written.
            long nanoTime = System.currentTimeMillis();
            CallEventListener eventListener = realChain.eventListener;
            // getClass() only dereferences the listener, so a null listener fails here.
            eventListener.getClass();
            httpCodec.writeRequestHeaders(request);
            realChain.eventListener.getClass();
            HttpResponse.Builder responseBuilder = null;
            boolean b = MiscUtils.permitsRequestBody(request.method) && request.body != null;
            if (b) {
                // With Expect: 100-continue, the headers are flushed and an early response is read
                // before any body is sent.
                if ("100-continue".equalsIgnoreCase(request.headers.get("Expect"))) {
                    httpCodec.flushRequest();
                    realChain.eventListener.getClass();
                    responseBuilder = httpCodec.readResponseHeaders(true);
                }
                // A null builder means no early response, so the body is written through a
                // counting sink and closed.
                if (responseBuilder == null) {
                    realChain.eventListener.getClass();
                    long contentLength = request.body.contentLength();
                    BufferedDataSink bufferedSink = SinkUtils.buffer(new CountingSink(httpCodec.createRequestBody(request, contentLength)));
                    request.body.writeTo(bufferedSink);
                    ((RealBufferedDataSink) bufferedSink).close();
                    realChain.eventListener.getClass();
                } else if (!call.isMultiplexed()) {
                    streamAllocation.noNewStreams();
                }
            }

            httpCodec.finishRequest();
            if (responseBuilder == null) {
                realChain.eventListener.getClass();
                responseBuilder = httpCodec.readResponseHeaders(false);
            }

            responseBuilder.request = request;
            responseBuilder.handshake = streamAllocation.connection().handshake;
            responseBuilder.sentRequestAtMillis = nanoTime;
            responseBuilder.receivedResponseAtMillis = System.currentTimeMillis();
            HttpResponse response = responseBuilder.build();
            realChain.eventListener.getClass();
            int code = response.code;
            // A WebSocket upgrade gets an empty body instead of one opened from the codec.
            if (forWebSocket && code == 101) {
                HttpResponse.Builder builder = new HttpResponse.Builder(response);
                builder.body = HttpUtils.EMPTY_RESPONSE;
                response = builder.build();
            } else {
                HttpResponse.Builder builder = new HttpResponse.Builder(response);
                builder.body = httpCodec.openResponseBody(response);
                response = builder.build();
            }

            // Connection: close on either the request or the response stops further streams on
            // this connection.
            if ("close".equalsIgnoreCase(response.request.headers.get("Connection"))
                || "close".equalsIgnoreCase(response.headers.get("Connection"))) {
                streamAllocation.noNewStreams();
            }

            // An unknown length of -1 passes; only a positive length on 204 or 205 is rejected.
            if ((code == 204 || code == 205) && response.body.contentLength() > 0) {
                throw new ProtocolException("HTTP " + code + " had non-zero Content-Length: " + response.body.contentLength());
            }

            return response;
        } catch (Throwable t) {
            // Every throwable is rethrown unchanged; sneakyThrow never returns.
            throw sneakyThrow(t);
        }
    }

    public ServerCallInterceptor(boolean forWebSocket) {
        super();
        this.forWebSocket = forWebSocket;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
