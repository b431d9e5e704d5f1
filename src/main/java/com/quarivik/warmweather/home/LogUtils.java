/*
 * Sends warnings to the Android log at warn level under the tag "LOTTIE".
 */
package com.quarivik.warmweather.home;

import android.util.Log;

/** Animation warnings go to the log. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void warning(String message) {
        Log.w("LOTTIE", message);
    }
}
