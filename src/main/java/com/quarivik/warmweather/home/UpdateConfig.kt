/*
 * Reads what the update check needs: the version code, name and download URL from AppConfig with 0
 * or empty defaults, the installed version code from PackageManager, and the cache path an APK for
 * a version goes to.
 */
package com.quarivik.warmweather.home

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

/**
 * The app update settings: the remote-config keys under Application/Update (VersionCode,
 * VersionName, DownloadUrl), the installed version, where the APK goes, and the update prefs
 * (PREF_KEY_NAME_UPDATE_DIALOG_POP_TIME: when the update dialog last popped).
 */
object UpdateConfig {
    /** Opened on each use, so it is the current application's file. */
    @JvmStatic
    val prefs: AppStorage
        get() = AppStorage.getInstance("PREF_FILE_NAME_UPDATE")

    @JvmStatic
    fun configVersionCode(): Int = AppConfig.getInt(0, "Application", "Update", "VersionCode")

    @JvmStatic
    fun configVersionName(): String =
        MapUtils.optString(AppConfig.config, "", "Application", "Update", "VersionName")

    @JvmStatic
    fun downloadUrl(): String = MapUtils.optString(AppConfig.config, "", "Application", "Update", "DownloadUrl")

    @JvmStatic
    fun installedVersionCode(context: Context): Int = try {
        // Uses the int versionCode field, deprecated on newer platforms; if the package is not
        // found the result is 0.
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(context.packageName, 0).versionCode
    } catch (e: PackageManager.NameNotFoundException) {
        0
    }

    /**
     * Builds cacheDir/update/app-120.apk for version 120 without creating the directory or the
     * file.
     */
    @JvmStatic
    fun apkFile(context: Context, versionCode: Int): File =
        File(File(context.cacheDir, "update"), "app-$versionCode.apk")
}
