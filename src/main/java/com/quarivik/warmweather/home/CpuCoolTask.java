/*
 * A singleton job that gets ActivityManager from the application context and calls
 * killBackgroundProcesses for each tracked package.
 */
package com.quarivik.warmweather.home;

import android.app.ActivityManager;
import android.content.Context;

import java.util.ArrayList;

/** Cools the CPU: ends the background processes of every app selected in PackageTracker. */
public final class CpuCoolTask implements Runnable {
    public static final CpuCoolTask INSTANCE = new CpuCoolTask();

    private CpuCoolTask() {
    }

    @Override
    public void run() {
        ActivityManager activityManager = (ActivityManager) BaseApplication.context.getSystemService(Context.ACTIVITY_SERVICE);
        // Iterates a copy, so the selection can change while this runs without breaking the loop.
        for (String packageName : new ArrayList<>(PackageTracker.packageNames)) {
            activityManager.killBackgroundProcesses(packageName);
        }
    }
}
