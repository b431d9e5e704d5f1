package com.quarivik.warmweather.home;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Drives a WebSocket handshake: checks the upgrade response, then opens streams and runs the read
 * loop.
 */
public final class WebSocketConnectCallback implements Callback {
   public final WebSocketConnection webSocket;
   public final Request request;

   @Override
   public void onResponse(Call call, Response response) {
      ExchangeHandle exchange = response.exchange();

      WebSocketConnection.Streams streams;
      try {
         this.webSocket.checkUpgrade(response, exchange);
         streams = exchange.newStreams();
      } catch (IOException e) {
         // Finish the exchange before reporting failure and closing the response, so the
         // connection is not left half-used.
         if (exchange != null) {
            exchange.complete(-1L, true, true, null);
         }

         this.webSocket.fail(e, response);
         IoUtils.closeQuietly(response);
         return;
      }

      try {
         String name = "OkHttp WebSocket " + this.request.url().redact();
         this.webSocket.initStreams(name, streams);
         this.webSocket.listener.onOpen(this.webSocket, response);
         // Keeps reading on this callback thread until the socket ends.
         this.webSocket.loopReader();
      } catch (Exception e) {
         // Null response, since the upgrade response was already handed to onOpen.
         this.webSocket.fail(e, null);
      }

   }

   @Override
   public void onFailure(Call call, IOException e) {
      this.webSocket.fail(e, null);
   }

   public WebSocketConnectCallback(WebSocketConnection webSocket, Request request) {
      this.webSocket = webSocket;
      this.request = request;
   }
}
