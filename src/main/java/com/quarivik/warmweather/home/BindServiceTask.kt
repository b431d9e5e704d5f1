/*
 * Fetches the weather service binder from this package's content provider off the main thread and
 * links it to the repository's death recipient. On the main thread it then caches the proxy and
 * runs the callback. If no binder comes back, the callback never runs.
 */
package com.quarivik.warmweather.home

import android.net.Uri
import androidx.core.app.BundleCompat

class BindServiceTask(
    private val callback: (WeatherService) -> Unit
) : Runnable {
    override fun run() {
        val resolver = BaseApplication.getContext().contentResolver
        val authority = "content://${BaseApplication.getContext().packageName}.weather_data/"
        val uri = Uri.parse(authority)
        val extras = resolver.call(uri, "METHOD_GET_WEATHER_DATA_MANAGER", null, null)
        val binder = extras?.let { BundleCompat.getBinder(it, "EXTRA_BINDER") }
        if (binder != null) {
            binder.linkToDeath(WeatherRepository.deathRecipient, 1)
            val service = WeatherService.Stub.asInterface(binder)
            WeatherRepository.mainHandler.post {
                WeatherRepository.service = service
                callback.invoke(service)
            }
        }
    }
}
