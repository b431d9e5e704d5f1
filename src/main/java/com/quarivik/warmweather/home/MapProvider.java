/*
 * Callback that returns a possibly null header map for a given request.
 */
package com.quarivik.warmweather.home;

import androidx.annotation.Nullable;

import java.util.Map;

public interface MapProvider {
   @Nullable
   Map<? extends String, ? extends String> getHeaders(RequestInfo request);
}
