/*
 * Keeps two static switches, and logEvent writes only when both are on. It joins the event name
 * and its key/value pairs into one Logcat line.
 */
package com.quarivik.warmweather.home;

import android.util.Log;

/**
 * The app's event log: each event with its key/value pairs goes to Logcat under one tag. Nothing is
 * recorded until the user has agreed to the privacy terms ({@link #enable()}).
 */
public final class Analytics {
    public static final String TAG = "Analytics";
    private static boolean initialized;
    private static boolean enabled;

    private Analytics() {
    }

    public static void init() {
        initialized = true;
    }

    public static void enable() {
        enabled = true;
    }

    public static boolean isEnabled() {
        // Both init and enable must have run, in either order.
        return initialized && enabled;
    }

    public static void logEvent(String event, String... keyValues) {
        if (!isEnabled()) {
            return;
        }
        StringBuilder line = new StringBuilder(event);
        if (keyValues != null) {
            // Reads the pairs two at a time, so an odd last key has no value and is dropped.
            // Example: ("scan", "a", "1", "b") logs "scan a=1".
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                line.append(' ').append(keyValues[i]).append('=').append(keyValues[i + 1]);
            }
        }
        Log.i(TAG, line.toString());
    }

    public static void track(String event, String... keyValues) {
        // track and trackEvent make exactly the same call as logEvent.
        logEvent(event, keyValues);
    }

    public static void trackEvent(String event, String... keyValues) {
        logEvent(event, keyValues);
    }
}
