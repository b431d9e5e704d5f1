/*
 * Finishes a manual update check on the main thread with the result captured at construction. It
 * always closes the checking dialog and re-enables the container. Then, if the activity is still
 * alive, it opens the update dialog for a newer version or shows the already-latest toast.
 */
package com.quarivik.warmweather.home;

import android.widget.Toast;

import com.oh.app.R;

import java.io.File;

/** The manual check's result on the main thread: closes the checking dialog, then offers the update or says there is none. */
public final class UpdateResultTask implements Runnable {
    public final DelayedUpdateCallback callback;
    public final boolean hasUpdate;
    public final File apkFile;
    public final String apkDownloadUrl;
    public final int versionCode;
    public final String versionName;

    public UpdateResultTask(DelayedUpdateCallback callback, boolean hasUpdate, File apkFile,
            String apkDownloadUrl, int versionCode, String versionName) {
        this.callback = callback;
        this.hasUpdate = hasUpdate;
        this.apkFile = apkFile;
        this.apkDownloadUrl = apkDownloadUrl;
        this.versionCode = versionCode;
        this.versionName = versionName;
    }

    @Override
    public void run() {
        // These two steps come before the lifecycle check, so the dialog is dismissed and the
        // container re-enabled even when the activity is closing.
        callback.dialogHolder.dismiss();
        callback.container.setEnabled(true);
        BaseActivity activity = callback.updater;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (hasUpdate) {
            AppUpdater.showUpdateDialog(activity, apkDownloadUrl, apkFile, versionCode, versionName);
        } else {
            Toast.makeText(activity, R.string.update_is_latest, Toast.LENGTH_SHORT).show();
        }
    }
}
