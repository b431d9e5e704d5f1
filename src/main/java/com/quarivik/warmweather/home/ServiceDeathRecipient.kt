/*
 * When the watched binder's process dies, the system calls binderDied, which unregisters that
 * binder from WeatherDataManager.
 */
package com.quarivik.warmweather.home

import android.os.IBinder

/** Drops a registered weather client whose process died. */
class ServiceDeathRecipient(private val binder: IBinder) : IBinder.DeathRecipient {
    override fun binderDied() {
        WeatherDataManager.unregisterClient(binder)
    }
}
