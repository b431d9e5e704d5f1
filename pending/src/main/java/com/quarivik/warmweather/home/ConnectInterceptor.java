package com.quarivik.warmweather.home;

import java.io.IOException;

/** Opens a connection to the target server and proceeds to the next interceptor. */
public final class ConnectInterceptor implements Interceptor2 {
  public final NetClient client;
  public ConnectInterceptor(NetClient client) {
    this.client = client;
  }
  @Override public HttpResponse intercept(Chain chain) {
    InterceptorChainImpl realChain = (InterceptorChainImpl) chain;
    HttpRequest request = realChain.request;
    StreamAllocator exchange = realChain.streamAllocator;
    // Only GET skips the extensive health checks; every other method, HEAD and POST included, asks
    // for them when a connection is picked.
    boolean doExtensiveHealthChecks = !request.method.equals("GET");
    StreamCodec codec;
    try {
      codec = exchange.findHealthyConnection(
          realChain.connectTimeout, realChain.readTimeout, realChain.writeTimeout,
          client.retryOnConnectionFailure, doExtensiveHealthChecks).newCodec(client, chain, exchange);
      // The codec is stored on the allocator while holding the connection pool's lock.
      synchronized (exchange.connectionPool) {
        exchange.codec = codec;
      }
    } catch (IOException e) {
      // A failed connect is rethrown as RouteFailureException instead of the checked IOException.
      throw new RouteFailureException(e);
    }
    return realChain.proceed(request, exchange, codec, exchange.connection());
  }
}
