/*
 * Reads total and available memory from ActivityManager through BaseApplication.context, so it can
 * run only after that field is set.
 */
package com.quarivik.warmweather.home;

import android.app.ActivityManager;
import android.content.Context;

/** The device's memory figures. */
public final class MemoryUtils {
    private MemoryUtils() {
    }

    /** {total memory, available memory} in bytes. */
    public static long[] getMemoryInfo() {
        ActivityManager activityManager = (ActivityManager) BaseApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // Both figures come from the same MemoryInfo fill, so they describe one moment.
        return new long[]{memoryInfo.totalMem, memoryInfo.availMem};
    }
}
