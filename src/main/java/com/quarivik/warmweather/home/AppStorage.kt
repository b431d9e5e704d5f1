/*
 * Wraps one SharedPreferences with typed getters and setters, and adds two things on top:
 * Parcelable and Serializable values stored as Base64 text, and per-key observers. Every put calls
 * apply and then written, which finds the observers registered for the same preferences object and
 * key and notifies them. Instances are light wrappers, and every companion factory builds one over
 * the named file.
 */
package com.quarivik.warmweather.home

import android.content.Context
import android.content.SharedPreferences
import android.database.ContentObserver
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/** The app's one key-value store: a named SharedPreferences file. */
class AppStorage(private val preferences: SharedPreferences) {

    fun getInt(key: String, def: Int): Int = preferences.getInt(key, def)

    /**
     * apply updates memory at once and writes to disk later, so a get straight after a put sees
     * the new value.
     */
    fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply().also { written(key) }

    fun getLong(key: String, def: Long): Long = preferences.getLong(key, def)

    fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply().also { written(key) }

    fun getBoolean(key: String, def: Boolean): Boolean = preferences.getBoolean(key, def)

    fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply().also { written(key) }

    fun getString(key: String, def: String?): String? = preferences.getString(key, def)

    fun putString(key: String, value: String?) = preferences.edit().putString(key, value).apply().also { written(key) }

    private fun written(key: String) =
        synchronized(observers) { observers.filter { it.first === preferences && it.second == key } }
            .forEach { it.third.dispatchChange(false, null) }

    fun getFlag(key: String): Boolean = getBoolean(key, false)

    fun putFlag(key: String, value: Boolean) = putBoolean(key, value)

    /** A Parcelable is kept as its marshalled parcel in Base64. */
    fun putParcelable(key: String, value: Parcelable?) {
        val parcel = Parcel.obtain()
        try {
            // A null value is written as a null marker, which reads back as null and so returns
            // the default.
            parcel.writeParcelable(value, 0)
            putString(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun <T> getParcelable(key: String, type: Class<T>, def: T): T {
        val text = getString(key, null) ?: return def
        val parcel = Parcel.obtain()
        try {
            val bytes = Base64.decode(text, Base64.NO_WRAP)
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            // The type's class loader is used to find the stored class. A value of another type
            // returns def.
            val value = parcel.readParcelable<Parcelable>(type.classLoader)
            return if (type.isInstance(value)) type.cast(value) else def
        } catch (e: RuntimeException) {
            return def
        } finally {
            parcel.recycle()
        }
    }

    /** A Serializable is kept in Base64; every read gives a new copy. */
    fun putObject(key: String, value: Any?) {
        val bytes = ByteArrayOutputStream()
        // A value that is not Serializable fails this cast with a ClassCastException, thrown to
        // the caller before anything is stored.
        ObjectOutputStream(bytes).use { it.writeObject(value as Serializable?) }
        putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP))
    }

    fun getObject(key: String, type: Class<*>, def: Any?): Any? {
        val text = getString(key, null) ?: return def
        return try {
            val value = ObjectInputStream(ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP))).use { it.readObject() }
            if (type.isInstance(value)) value else def
        } catch (e: Exception) {
            def
        }
    }

    companion object {
        // Observers by their preferences file and key; every put of the key tells them, changed or not.
        private val observers = ArrayList<Triple<SharedPreferences, String, ContentObserver>>()

        fun getInstance(name: String): AppStorage =
            AppStorage(BaseApplication.context.getSharedPreferences(name, Context.MODE_PRIVATE))

        /**
         * get, create, getPreferences and prefs all return getInstance(name).
         */
        fun get(name: String): AppStorage = getInstance(name)

        fun create(name: String): AppStorage = getInstance(name)

        fun getPreferences(name: String): AppStorage = getInstance(name)

        fun prefs(name: String): AppStorage = getInstance(name)

        /** Calls the observer on every put of the key in the file (a write of the same value too). */
        fun observe(file: String, key: String, observer: ContentObserver) {
            // Observers are only ever added, and nothing in this class removes them.
            synchronized(observers) { observers.add(Triple(getInstance(file).preferences, key, observer)) }
        }
    }
}
