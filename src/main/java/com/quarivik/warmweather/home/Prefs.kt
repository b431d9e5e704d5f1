/*
 * Companion functions that all forward to AppStorage. Every getter behaves exactly like
 * AppStorage.getInstance for the same name. registerObserver passes the file, key and observer on
 * to AppStorage.observe.
 */
package com.quarivik.warmweather.home

import android.database.ContentObserver

/** Other names callers use for AppStorage. */
class Prefs {
    companion object {
        fun getInstance(name: String): AppStorage = AppStorage.getInstance(name)
        fun getLocalPrefs(name: String): AppStorage = AppStorage.getInstance(name)
        fun getPrefs(name: String): AppStorage = AppStorage.getInstance(name)
        fun create(name: String): AppStorage = AppStorage.getInstance(name)
        fun getFile(name: String): AppStorage = AppStorage.getInstance(name)
        fun registerObserver(file: String, key: String, observer: ContentObserver) = AppStorage.observe(file, key, observer)
    }
}
