/*
 * Returns the current process name through Application.getProcessName, which exists from API 28.
 */
package com.quarivik.warmweather.home;

import android.app.Application;

/** The name of the process this code runs in. */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }
}
