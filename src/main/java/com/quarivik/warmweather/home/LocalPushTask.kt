/*
 * Builds and posts the morning or evening weather notification for one region once the weather
 * repository reports that it has loaded. The callback releases the repository and reads the cached
 * weather for the region. It then fills the text from the day forecast and air-quality reading
 * chosen by slot, posts the notification under a fixed id and updates push counters in the shared
 * preference store. On Android 6.0 and later it also checks that the notification is showing
 * before it logs success.
 */
package com.quarivik.warmweather.home

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.oh.app.R
import com.oh.app.repositories.region.Region
import com.quarivik.warmweather.home.LocalPushNotifier as LocalPushHelper

class LocalPushTask(private val repository: WeatherRepository.Builder, val region: Region, val slot: Int) : WeatherRepository.LoadCallback {
    override fun onLoaded() {
        // Release comes first, so it happens even when no weather is cached and the let block
        // below is skipped.
        repository.release()
        val weatherData = WeatherRepository.getWeather(region.code)
        weatherData?.let {
            // Slot 0 uses the first forecast day and the first hourly AQI entry with the morning
            // strings; any other slot uses index 1 of each with the evening strings.
            val notification = if (slot == 0) {
                val forecast = weatherData.days2Forecast[0] as DayForecast
                val mainColors = WeatherColors.getColorsByWeatherType(forecast.dayWeatherType)
                val text = LocalPushHelper.buildContentText(
                    R.string.local_push_am_desc,
                    region.name,
                    mainColors.weatherName,
                    forecast,
                    LocalPushHelper.describeAqi(weatherData.aqi.hourlyList[0].aqi)
                )
                val title =
                    BaseApplication.getContext().getString(R.string.local_push_am_title)
                LocalPushHelper.buildNotification(title, text)
            } else {
                val forecast = weatherData.days2Forecast[1] as DayForecast
                val mainColors = WeatherColors.getColorsByWeatherType(forecast.dayWeatherType)
                val text = LocalPushHelper.buildContentText(
                    R.string.local_push_pm_desc,
                    region.name,
                    mainColors.weatherName,
                    forecast,
                    LocalPushHelper.describeAqi(weatherData.aqi.hourlyList[1].aqi)
                )
                val title = BaseApplication.getContext().getString(R.string.local_push_pm_title)
                LocalPushHelper.buildNotification(title, text)
            }
            // With a fixed id, each new post replaces the previous local push instead of adding
            // another one.
            NotificationManagerCompat.from(BaseApplication.getContext())
                .notify(860002, notification)
            // Each slot has its own counter, keyed by the slot's tag, which rises by one on every
            // post, so 2 becomes 3.
            val key = LocalPushHelper.buildNotificationTag(slot)
            val count = LocalPushHelper.prefs.getInt(key, 0)
            LocalPushHelper.prefs.putInt(key, count + 1)
            LocalPushHelper.prefs.putLong(
                "MMKV_KEY_LAST_PUSH",
                System.currentTimeMillis()
            )
            // activeNotifications needs API 23, so on older devices success is never logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val manager =
                    BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val anySucceed = manager.activeNotifications.any {
                    it.id == 860002
                }
                if (anySucceed) {
                    Analytics.logEvent("local_push_show_success", null)
                }
            }
        }
    }
}
