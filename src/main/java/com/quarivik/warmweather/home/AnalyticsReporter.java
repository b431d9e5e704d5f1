/*
 * Flattens the ad SDK's parameter map into alternating key and value strings and forwards them, so
 * these events pass the same consent check as the app's own.
 */
package com.quarivik.warmweather.home;

import com.oh.ad.core.OhAds;

import java.util.Map;

/** Hands the ad SDK's own events on to the app's Analytics. */
public final class AnalyticsReporter implements OhAds.AdEventReporter {
    @Override
    public void logEvent(String event, Map<String, String> params) {
        // The array is twice the map size: {a=1, b=2} gives [a, 1, b, 2], in the map's iteration
        // order. A null map gives an empty array and the event name alone.
        String[] keyValues = new String[params == null ? 0 : params.size() * 2];
        int i = 0;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                keyValues[i++] = entry.getKey();
                keyValues[i++] = entry.getValue();
            }
        }
        Analytics.logEvent(event, keyValues);
    }
}
