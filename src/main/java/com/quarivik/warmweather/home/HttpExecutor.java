/*
 * Contract for sending one HttpRequest with extra headers and getting back its ResponseData.
 */
package com.quarivik.warmweather.home;

import java.util.Map;

public interface HttpExecutor {
    ResponseData execute(HttpRequest<?> request, Map<String, String> headers);
}
