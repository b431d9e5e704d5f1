/*
 * Builds in the background a map from package name to ApplicationInfo for every app with a
 * launcher activity. The static block runs once, when the class is first touched, and starts a
 * thread that fills launchableAppInfoMap. Readers should wait on loadLatch before trusting the
 * map. BaseApplication.context must be set before the class is first used.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;

/**
 * The apps with a launcher entry, by package name. Loaded once, on a worker thread, when the class
 * is first used; loadLatch opens when the map is filled.
 */
public final class PackageCache {
    public static final PackageCache INSTANCE = new PackageCache();
    public static final CountDownLatch loadLatch = new CountDownLatch(1);
    /**
     * A concurrent map, because the worker thread writes while other threads may read.
     */
    public static final Map<String, ApplicationInfo> launchableAppInfoMap = new ConcurrentHashMap<>();

    static {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
                    PackageManager packageManager = BaseApplication.context.getPackageManager();
                    for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                        if (info.activityInfo != null && info.activityInfo.applicationInfo != null) {
                            // Several launcher activities of one package write the same key, and
                            // the last one wins.
                            launchableAppInfoMap.put(info.activityInfo.packageName, info.activityInfo.applicationInfo);
                        }
                    }
                } finally {
                    // This runs in finally so waiters are released even if the query throws; the
                    // map is then empty or partial.
                    loadLatch.countDown();
                }
            }
        }).start();
    }

    private PackageCache() {
    }
}
