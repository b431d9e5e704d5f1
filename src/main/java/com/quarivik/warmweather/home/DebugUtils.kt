/*
 * Shares a nullable debug flag that stays null until set, plus two helpers: one logs an error with
 * its throwable, the other joins three strings.
 */
package com.quarivik.warmweather.home

import android.util.Log

/** Whether the app is a debuggable build; looked up once by its first reader and kept here. */
object DebugUtils {
    @JvmStatic
    var debuggable: Boolean? = null
}

fun logError(message: String, error: Throwable) {
    Log.e("WeatherApp", message, error)
}

fun concat(first: String, second: String, third: String): String = first + second + third
