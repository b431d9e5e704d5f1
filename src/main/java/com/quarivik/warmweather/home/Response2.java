/*
 * Plain data holder for one response, with request, result, extras, timestamp and a completed
 * flag, plus a listener type that receives it.
 */
package com.quarivik.warmweather.home;

import java.util.Map;

public class Response2<T> {
    public RequestData request;
    public ResultData result;
    public Map<String, Object> extras;
    public long timestamp;
    public boolean completed;

    public interface ResponseListener<T> {
        void onResponse(Response2<T> response);
    }
}
