/*
 * Builds the local weather push notification and its pieces: a preference switch for whether
 * pushes are on, date-stamped tags, body text formatted from a string resource with a day's
 * forecast, and an AQI label. buildNotification makes sure the notification channel exists, then
 * attaches the PendingIntent from createContentIntent so that tapping opens MainActivity on its
 * main page.
 */
package com.quarivik.warmweather.home;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.oh.app.R;
import com.oh.app.main.MainActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class LocalPushNotifier {

    public static final LocalPushNotifier INSTANCE = new LocalPushNotifier();
    public static final AppStorage prefs = AppStorage.Companion.create("MMKV_FILE_LOCAL_PUSH_MANAGER");

    public static boolean isEnabled() {
        // Reads as enabled when the key was never written.
        return prefs.getBoolean("MMKV_KEY_ENABLE", true);
    }

    /**
     * Returns "LocalPush-", the current date as yyyyMMdd in the default locale, "-" and each, so
     * the same each gives the same tag all day and a new one the next day.
     */
    public static String buildNotificationTag(int each) {
        StringBuilder stringBuilder = MathUtil.createBuilder("LocalPush-");
        stringBuilder.append(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(Calendar.getInstance().getTime()));
        stringBuilder.append("-");
        stringBuilder.append(each);
        return stringBuilder.toString();
    }
    
    public final PendingIntent createContentIntent() {
        Intent intent = new Intent(AppContext.context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_KEY_JUMP_TO_MODULE", "MainPage");
        intent.putExtra("EXTRA_KEY_ENTRY_NAME", "LocalPush");
        // The fixed request code 102 with FLAG_UPDATE_CURRENT makes every call return the same
        // PendingIntent with its extras replaced, so all notifications built here share one tap
        // target.
        PendingIntent pendingIntent = PendingIntent.getActivity(AppContext.context, 102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intrinsics.checkNotNullExpressionValue(pendingIntent, "PendingIntent.getActivit\u2026tent.FLAG_UPDATE_CURRENT)");
        return pendingIntent;
    }

    /**
     * Fills string resource resId with five arguments in this order: regionName, weatherName, the min~max
     * temperature with "°C", the wind direction and level, and aqi. The resource's placeholders
     * must match that order.
     */
    public static final String buildContentText(int resId, String regionName, String weatherName, DayForecast dayForecast, String aqi) {
        String string = AppContext.context.getString(resId, regionName, weatherName, MathUtil.appendUnit(new StringBuilder().append(dayForecast.minTemperature).append("~"), dayForecast.maxTemperature, "°C"), MathUtil.appendUnit(new StringBuilder().append(dayForecast.windDirection).append("风"), dayForecast.windLevel, "级"), aqi);
        Intrinsics.checkNotNullExpressionValue(string, "BaseApplication.getConte…her.windLevel + \"级\", aqi)");
        return string;
    }

    public static final Notification buildNotification(String title, String text) {
        if (Build.VERSION.SDK_INT >= 26) {
            Context context = AppContext.context;
            Intrinsics.checkNotNullExpressionValue(context, "BaseApplication.getContext()");
            // The channel is made only when both the device and the app's targetSdkVersion are at
            // least 26; recreating an existing channel id does no harm, and any failure is
            // swallowed so building goes on.
            if (context.getApplicationInfo().targetSdkVersion >= 26) {
                try {
                    NotificationChannel notificationChannel = new NotificationChannel("天气及时推送", "天气及时推送", NotificationManager.IMPORTANCE_LOW);
                    NotificationManager notificationManager = (NotificationManager) AppContext.context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                } catch (Throwable th) {
                }
            }
        }
        NotificationCompat.Builder builder;
        // The priority is set only from API 24; older versions keep the builder's default.
        if (Build.VERSION.SDK_INT >= 24) {
            builder = new NotificationCompat.Builder(AppContext.context, "天气及时推送").setSmallIcon(R.mipmap.ic_app_water_mark).setPriority(4);
        } else {
            builder = new NotificationCompat.Builder(AppContext.context, "天气及时推送").setSmallIcon(R.mipmap.ic_app_water_mark);
        }
        Notification build = builder.setContentIntent(INSTANCE.createContentIntent()).setContentTitle(title).setContentText(text).setShowWhen(true).setAutoCancel(true).build();
        Intrinsics.checkNotNullExpressionValue(build, "NotificationCompat.Build\u2026\n                .build()");
        return build;
    }

    public static final String describeAqi(String aqi) {
        Intrinsics.checkNotNullParameter(aqi, "aqi");
        // An empty or non-numeric string is logged and counted as 0, which lands in the best band.
        int i = 0;
        try {
            i = Integer.parseInt(aqi);
        } catch (Throwable th) {
            MathUtil.logError("aqi2int(), e = ", th);
        }
        // Strict comparisons put each boundary in the lower band: 300 gives the 201–300 label, 51
        // the second-best one, and 50 or less the best.
        if (i > 300) {
            return "空气严重污染";
        }
        if (i > 200) {
            return "空气重度污染";
        }
        if (i > 150) {
            return "空气中度污染";
        }
        if (i > 100) {
            return "空气轻度污染";
        }
        return i > 50 ? "空气良" : "空气优";
    }
}
