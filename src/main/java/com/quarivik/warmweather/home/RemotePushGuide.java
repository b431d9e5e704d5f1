/*
 * Decides whether to show the notification guide by asking NotificationManagerCompat. prefs opens
 * the guide's storage file once, when the class loads.
 */
package com.quarivik.warmweather.home;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/** When to guide the user to turn notifications on: only while they are off; the guide's flags live in prefs. */
public final class RemotePushGuide {
    public static final AppStorage prefs = AppStorage.Companion.getInstance("PREF_FILE_NAME_REMOTE_PUSH");

    private RemotePushGuide() {
    }

    public static boolean shouldRequestPermission(Context context) {
        // True exactly when the app's notifications are off.
        return !NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
