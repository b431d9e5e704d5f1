/*
 * Tracks one HTTP call. call holds it, active marks it as running, and cancelAction lets a newer
 * request stop it. Callback receives the body or the error.
 */
package com.quarivik.warmweather.home

import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call

/** One running weather download of WeatherDataManager; cancelAction runs when a newer fetch cancels it. */
class PendingRequest(val cancelAction: () -> Unit) {
    @JvmField
    var call: Call? = null
    @JvmField
    val active = AtomicBoolean(false)

    interface Callback {
        fun onResponse(value: String)
        fun onError(error: Throwable)
    }
}
