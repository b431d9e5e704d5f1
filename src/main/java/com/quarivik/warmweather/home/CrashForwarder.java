/*
 * Sits in the uncaught-exception chain. uncaughtException calls record, which stores, logs and
 * reports the throwable, then passes the same thread and throwable to the handler it wrapped.
 */
package com.quarivik.warmweather.home;

import android.util.Log;

/** Default uncaught-exception handler: records the crash, then hands it on to the previous one. */
public final class CrashForwarder implements Thread.UncaughtExceptionHandler {
    public static final String TAG = "CrashForwarder";
    /**
     * Static, so the latest crash stays readable across the process; each record overwrites it.
     */
    public static Throwable lastCrash;
    public final Thread.UncaughtExceptionHandler previous;

    public CrashForwarder(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    /**
     * Logs the throwable under TAG and sends an app_crash event carrying the exception's class
     * name.
     */
    public void record(Throwable e) {
        lastCrash = e;
        Log.e(TAG, "crash", e);
        Analytics.logEvent("app_crash", "type", e.getClass().getName());
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        record(e);
        // With no previous handler, the chain stops after recording.
        if (previous != null) {
            previous.uncaughtException(thread, e);
        }
    }
}
