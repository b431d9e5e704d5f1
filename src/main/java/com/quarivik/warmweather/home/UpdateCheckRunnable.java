/*
 * Compares the config's version code with the installed one and hands the outcome to the callback
 * on the thread running it, together with the URL, the APK path and the version name.
 */
package com.quarivik.warmweather.home;

import android.content.Context;

import java.io.File;

/**
 * Checks off the main thread whether the config names a newer version than the installed one, and
 * reports (hasUpdate, downloadUrl, apkFile, versionCode, versionName) to the callback.
 */
public final class UpdateCheckRunnable implements Runnable {
    public final Function5<Boolean, String, File, Integer, String, UnitValue> callback;

    public UpdateCheckRunnable(Function5<Boolean, String, File, Integer, String, UnitValue> callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        Context context = BaseApplication.getContext();
        int versionCode = UpdateConfig.configVersionCode();
        String url = UpdateConfig.downloadUrl();
        // Both parts must hold: config 120 over installed 118 with a non-empty URL gives true,
        // while a missing config code reads 0 and cannot beat any positive installed code.
        boolean hasUpdate = versionCode > UpdateConfig.installedVersionCode(context) && url.length() > 0;
        callback.invoke(hasUpdate, url, UpdateConfig.apkFile(context, versionCode), versionCode,
                UpdateConfig.configVersionName());
    }
}
