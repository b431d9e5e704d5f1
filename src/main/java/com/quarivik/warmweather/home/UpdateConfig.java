package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * The app update settings: the remote-config keys under Application/Update (VersionCode,
 * VersionName, DownloadUrl), the installed version, where the APK goes, and the update prefs
 * (PREF_KEY_NAME_UPDATE_DIALOG_POP_TIME: when the update dialog last popped).
 */
public final class UpdateConfig {
    public static final AppStorage prefs = AppStorage.Companion.getInstance("PREF_FILE_NAME_UPDATE");

    private UpdateConfig() {
    }

    public static int configVersionCode() {
        return AppConfig.getInt(0, "Application", "Update", "VersionCode");
    }

    public static String configVersionName() {
        return MapUtils.optString(AppConfig.config, "", "Application", "Update", "VersionName");
    }

    public static String downloadUrl() {
        return MapUtils.optString(AppConfig.config, "", "Application", "Update", "DownloadUrl");
    }

    public static int installedVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static File apkFile(Context context, int versionCode) {
        return new File(new File(context.getCacheDir(), "update"), "app-" + versionCode + ".apk");
    }
}
