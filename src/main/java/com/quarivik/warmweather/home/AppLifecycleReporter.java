/*
 * A static flag lets reportReady log app_ready at most once.
 */
package com.quarivik.warmweather.home;

/** Reports, once per process, that the main screen is ready. */
public final class AppLifecycleReporter {
    private static boolean reported;

    private AppLifecycleReporter() {
    }

    public static void reportReady() {
        if (reported) {
            return;
        }
        // The flag is set even when Analytics is not yet enabled, so an early call loses the event
        // for good.
        reported = true;
        Analytics.logEvent("app_ready");
    }
}
