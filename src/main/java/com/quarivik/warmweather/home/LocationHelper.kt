/*
 * Locates the device with the AMap client until a fix maps to a known region. That region then
 * becomes the primary one and the caller is told. A repeating alarm restarts the client every
 * interval, through a receiver registered when the object first loads. A successful match stops
 * the client and cancels the alarm, while failures and unmatched codes leave both running. The
 * shared client, alarm and coordinates are updated under the object's lock.
 */
package com.quarivik.warmweather.home

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.SystemClock
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.oh.app.repositories.region.Region
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object LocationHelper {

    /**
     * Set only when a fix matches a region, and 0.0 until then.
     */
    @JvmField var latitude = 0.0

    @JvmField var longitude = 0.0

    interface LocationCallback {
        fun onLocationSuccess(region: Region, poiName: String)
        fun onLocationFailed()
    }

    private var locationClient: AMapLocationClient = AMapLocationClient(BaseApplication.context)

    private val locationOption: AMapLocationClientOption = AMapLocationClientOption()
        .apply {
            // Five minutes in milliseconds. The same interval also serves as the alarm's repeat
            // period.
            setInterval(5 * 60 * 1000L)
            setMockEnable(false)
            setLocationCacheEnable(false)
        }

    /**
     * Each call replaces the listener, restarts the client and re-arms the alarm, first about 2 s
     * later and then every interval. Passing the same PendingIntent to setRepeating replaces any
     * earlier alarm rather than adding one.
     */
    fun setLocationCallback(callback: LocationCallback?) {
        val date = Date()
        val timeFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
        timeFormat.format(date)
        locationClient.setLocationOption(locationOption)
        locationClient.setLocationListener(LocationListener(callback))
        // The stop comes before the start, so a client that is already running is restarted.
        locationClient.stopLocation()
        locationClient.startLocation()
        alarmManager.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            (SystemClock.elapsedRealtime() + 2000),
            locationOption.interval,
            alarmIntent
        )
    }

    class LocationListener(private val callback: LocationCallback?) : AMapLocationListener {

        override fun onLocationChanged(amapLocation: AMapLocation) {
            // Locking on the helper makes updates run one at a time while they touch the client,
            // alarm and coordinates.
            synchronized(LocationHelper) {
                val date = Date()
                val timeFormat = SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault())
                val strTime = timeFormat.format(date)
                // A nonzero error code counts as a failure. It is logged and reported, while the
                // client and alarm keep running so later attempts continue.
                if (amapLocation.errorCode != 0) {
                    // Location error
                    Analytics.logEvent("location_failed", null)
                    amapLocation.errorInfo
                    callback?.onLocationFailed()
                    return
                }
                amapLocation.let {
                    it.country
                    it.province
                    it.city
                    it.district
                    it.cityCode
                    it.address
                    it.street
                    it.poiName
                    it.adCode
                }
                // The adCode is looked up as a national region code. With no match, nothing is
                // reported and location keeps running.
                val region = RegionManager.findRegionByNationalCode(amapLocation.adCode)
                region?.let {
                    // The first matching fix ends the cycle: the client stops and the alarm is
                    // cancelled before the region is published.
                    locationClient.stopLocation()
                    alarmManager.cancel(alarmIntent)
                    // An empty POI name falls back to the region's own name.
                    it.locationName = amapLocation.poiName.ifEmpty { it.name }
                    RegionManager.setPrimaryRegion(it)
                    // Exceptions thrown while storing coordinates or inside the callback are
                    // caught and printed, so they stay inside the listener.
                    try {
                        latitude = amapLocation.latitude
                        longitude = amapLocation.longitude
                        Analytics.logEvent("location_success", null)
                        callback?.onLocationSuccess(it, amapLocation.poiName)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Both are assigned in the init block below. That block runs on first access to the object,
     * before setLocationCallback or the listener can use them.
     */
    var alarmIntent: PendingIntent
    var alarmManager: AlarmManager

    init {
        // The same PendingIntent is given to setRepeating and to cancel, so both act on one alarm.
        alarmIntent = PendingIntent.getBroadcast(
            BaseApplication.context,
            0,
            Intent("weather.alarm.intent.action"), 0
        )
        alarmManager =
            BaseApplication.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

        // This receiver is registered at runtime and only restarts the client. Its action string
        // must match the one inside alarmIntent.
        val alarmReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "weather.alarm.intent.action") {
                    locationClient.startLocation()
                }
            }
        }

        val filter = IntentFilter().apply {
            addAction("weather.alarm.intent.action")
        }
        BaseApplication.context.registerReceiver(alarmReceiver, filter)
    }
}
