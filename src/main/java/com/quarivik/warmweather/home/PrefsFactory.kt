/*
 * A single companion function that forwards an observer registration for a file and key to
 * AppStorage.observe.
 */
package com.quarivik.warmweather.home

import android.database.ContentObserver

/** Another name callers use for AppStorage's observers. */
class PrefsFactory {
    companion object {
        fun observe(file: String, key: String, observer: ContentObserver) = AppStorage.observe(file, key, observer)
    }
}
