/*
 * Filters update-check results. When hasUpdate is true it posts the URL, APK file, version code
 * and name to the main looper and calls onNeedShowUpdate there; a false result is dropped.
 */
package com.quarivik.warmweather.home;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/** The daily check's callback: only a newer version reaches the action, on the main thread. */
public final class UpdateCheckCallback implements Function5<Boolean, String, File, Integer, String, UnitValue> {
    public final Function4<String, File, Integer, String, Unit> onNeedShowUpdate;

    public UpdateCheckCallback(Function4<String, File, Integer, String, Unit> onNeedShowUpdate) {
        this.onNeedShowUpdate = onNeedShowUpdate;
    }

    @Override
    public Object invoke(Object hasUpdate, Object url, Object apkFile, Object versionCode, Object versionName) {
        // Arguments are cast back in the order UpdateCheckRunnable passes them, so that order must
        // not change.
        if ((Boolean) hasUpdate) {
            new Handler(Looper.getMainLooper()).post(() -> onNeedShowUpdate.invoke((String) url,
                    (File) apkFile, (Integer) versionCode, (String) versionName));
        }
        return UnitValue.INSTANCE;
    }
}
