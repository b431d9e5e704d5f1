/*
 * Forwards getInstance straight to AppStorage and keeps no state of its own.
 */
package com.quarivik.warmweather.home

/** Another name callers use for AppStorage. */
object PrefStore {
    fun getInstance(name: String): AppStorage = AppStorage.getInstance(name)
}
