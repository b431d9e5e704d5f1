/*
 * Plain mutable holder whose headers use OkHttp's Headers type; its fields start null or 0.
 */
package com.quarivik.warmweather.home;

import okhttp3.Headers;

/** An HTTP response: its request, status code and headers. */
public class HttpResponse {
    public HttpRequest<?> request;
    public int code;
    public Headers headers;
}
