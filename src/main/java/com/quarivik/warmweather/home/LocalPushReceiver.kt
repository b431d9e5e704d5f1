/*
 * Decides whether a scheduled local weather push may go out, then loads weather data for the
 * active region. onReceive runs a chain of checks: a config enable flag, the configured daily time
 * windows, a minimum interval since the last push, and a cap for the current half of the day. The
 * last push time and the half-day count come from LocalPushNotifier.prefs. Any failed check
 * returns early, and only when all of them pass is a LocalPushTask handed to the repository
 * loader.
 */
package com.quarivik.warmweather.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.oh.app.repositories.region.Region
import java.util.Calendar

class LocalPushReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {

        if (!AppConfig.getBoolean(
                false,
                "Application",
                "Modules",
                "LocalPush",
                "Enable"
            )
        ) {
            return
        }

        val currentTime = Calendar.getInstance()
        val timeRanges = AppConfig.getList(
            arrayListOf<Map<String, Any?>>(),
            "Application",
            "Modules",
            "LocalPush",
            "TimeScope"
        ) as ArrayList<Map<String, Any>>
        // Pushes are only allowed inside one of the configured daily time windows
        var isInRange = false
        for (rangeMap in timeRanges) {
            // Start and end keep today's date and current milliseconds, with only hour, minute and
            // second replaced. A window such as 22:00 to 06:00 therefore never matches, because
            // its end falls before its start.
            val start = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, AppConfig.getMapInt(rangeMap, -1, "From", "Hour"))
                set(Calendar.MINUTE, AppConfig.getMapInt(rangeMap, -1, "From", "Minute"))
                set(Calendar.SECOND, AppConfig.getMapInt(rangeMap, -1, "From", "Second"))
            }
            val end = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, AppConfig.getMapInt(rangeMap, -1, "To", "Hour"))
                set(Calendar.MINUTE, AppConfig.getMapInt(rangeMap, -1, "To", "Minute"))
                set(Calendar.SECOND, AppConfig.getMapInt(rangeMap, -1, "To", "Second"))
            }
            if (currentTime >= start && currentTime <= end) {
                isInRange = true
                break
            }
        }

        if (!isInRange) {
            return
        }

        val intervalMinutes = AppConfig.getInt(
            2,
            "Application",
            "Modules",
            "LocalPush",
            "IntervalMinutes"
        )

        val lastPushTime =
            LocalPushNotifier.prefs.getLong("MMKV_KEY_LAST_PUSH", 0L)
        val currentTimeInMillis = System.currentTimeMillis()
        // With the default of 2 minutes this is 120000 ms. A missing stored time reads as 0, so
        // the first push always clears this check.
        val intervalMillis = intervalMinutes * 60 * 1000

        if (currentTimeInMillis - lastPushTime < intervalMillis) {
            return
        }

        val ampm = Calendar.getInstance().get(Calendar.AM_PM)

        // AM and PM have separate caps, each defaulting to 2, and the count is read under a tag
        // built from the same half-day value.
        val maxCount = if (ampm == Calendar.AM) {
            AppConfig.getInt(
                2,
                "Application",
                "Modules",
                "LocalPush",
                "MaxCountAM"
            )
        } else {
            AppConfig.getInt(
                2,
                "Application",
                "Modules",
                "LocalPush",
                "MaxCountPM"
            )
        }
        val currentCount = LocalPushNotifier.prefs.getInt(
            LocalPushNotifier.buildNotificationTag(ampm),
            0
        )

        // Both the cap and LocalPushNotifier.isEnabled must hold before anything is logged or
        // loaded.
        if (currentCount < maxCount && LocalPushNotifier.isEnabled()) {
            Analytics.logEvent("local_push_can_show", null)

            val ampm = Calendar.getInstance().get(Calendar.AM_PM)
            val loader = WeatherRepository.Builder()
            val region: Region? = RegionManager.getActiveRegion()
            // With no active region nothing is loaded, even though the can-show event was already
            // logged.
            if (region != null) {
                loader.load(
                    region.code,
                    LocalPushTask(loader, region, ampm)
                )
            }
        }
    }
}
