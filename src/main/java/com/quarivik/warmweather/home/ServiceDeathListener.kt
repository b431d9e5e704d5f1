/*
 * Clears the cached service when its binder dies, so that the next call rebinds.
 */
package com.quarivik.warmweather.home

import android.os.IBinder

object ServiceDeathListener : IBinder.DeathRecipient {
    override fun binderDied() {
        WeatherRepository.service = null
    }
}
