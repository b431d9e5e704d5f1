/*
 * Logs leak reports at warning level under the "OkHttp" tag, attaching the given stack trace.
 */
package com.quarivik.warmweather.home;

import android.util.Log;

/** The platform's logging of leaked connections. */
public class Platform {
    public static final Platform PLATFORM = new Platform();

    public void logCloseableLeak(String message, Throwable stackTrace) {
        Log.w("OkHttp", message, stackTrace);
    }
}
