/*
 * Declares the three calls a weather data service offers, plus a Stub base that a service
 * implementation extends. Stub registers itself under DESCRIPTOR in its constructor, so
 * asInterface can turn a binder from the same process back into the interface without any
 * marshalling.
 */
package com.quarivik.warmweather.home;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Binder interface of the weather data service (WeatherDataManager), handed out by WeatherDataProvider. */
public interface WeatherService extends IInterface {
    void refreshWeather(boolean force, String regionCodes);

    void registerClient(IBinder binder);

    void unregisterClient(IBinder binder);

    abstract class Stub extends Binder implements WeatherService {
        public static final String DESCRIPTOR = "com.quarivik.warmweather.home.WeatherService";

        public Stub() {
            // Registering the descriptor lets queryLocalInterface return this object in-process.
            attachInterface(this, DESCRIPTOR);
        }

        public static WeatherService asInterface(IBinder binder) {
            // A null binder gives null. Otherwise only a binder that attached this descriptor
            // locally resolves to the interface. A binder from another process has no local
            // interface, so the cast sees null and returns null.
            return binder == null ? null : (WeatherService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
