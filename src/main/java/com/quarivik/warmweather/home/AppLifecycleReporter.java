package com.quarivik.warmweather.home;

import android.os.SystemClock;

/** Reports, once per process, that the main screen is ready, with the time since the process started. */
public final class AppLifecycleReporter {
    private static boolean reported;

    private AppLifecycleReporter() {
    }

    public static void reportReady() {
        if (reported) {
            return;
        }
        reported = true;
        long elapsed = SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime();
        Analytics.logEvent("app_ready", "elapsed_ms", String.valueOf(elapsed));
    }
}
