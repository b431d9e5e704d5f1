/*
 * Returns the display metrics of BaseApplication.getContext(); the application context must be
 * available before either method is called.
 */
package com.quarivik.warmweather.home;

import android.util.DisplayMetrics;

/** The app context's display metrics; the names are the checked expressions of the compiled code. */
public final class ContextHelper {
    private ContextHelper() {
    }

    public static DisplayMetrics displayMetrics(String resourcesName) {
        return BaseApplication.getContext().getResources().getDisplayMetrics();
    }

    public static DisplayMetrics checkedDisplayMetrics(String resourcesName, String metricsName) {
        // Delegates to displayMetrics, so both methods return the same metrics.
        return displayMetrics(resourcesName);
    }
}
