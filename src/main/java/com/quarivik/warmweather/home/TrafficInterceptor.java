/*
 * Wraps each response body in a counting source that writes its running byte total into the shared
 * map under the request URL.
 */
package com.quarivik.warmweather.home;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** Network interceptor that keeps, per URL, the count of body bytes read so far. */
public final class TrafficInterceptor implements Interceptor {
    public final Map<String, Long> readSizes;

    public TrafficInterceptor(Map<String, Long> readSizes) {
        this.readSizes = readSizes;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        ResponseBody body = response.body();
        if (body == null) {
            return response;
        }
        final String url = chain.request().url().toString();
        // The entry starts at 0 so a URL shows up before any byte is read; a repeated URL restarts
        // from 0.
        readSizes.put(url, 0L);
        BufferedSource counted = Okio.buffer(new ForwardingSource(body.source()) {
            private long total;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // End of stream returns -1 and adds nothing.
                if (read > 0) {
                    total += read;
                    readSizes.put(url, total);
                }
                return read;
            }
        });
        // The new body keeps the original type and length, and counting happens only as the caller
        // reads it, not here.
        return response.newBuilder()
                .body(ResponseBody.create(counted, body.contentType(), body.contentLength()))
                .build();
    }
}
