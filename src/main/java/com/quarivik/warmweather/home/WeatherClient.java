/*
 * Declares the one-call client interface with a Binder stub. The Stub registers itself under
 * DESCRIPTOR, asInterface looks that local interface up again and maps a null binder to null, and
 * asBinder hands back the stub itself.
 */
package com.quarivik.warmweather.home;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/** Binder interface of a client waiting on the weather data service; release() tells it a load ended. */
public interface WeatherClient extends IInterface {
    void release();

    abstract class Stub extends Binder implements WeatherClient {
        public static final String DESCRIPTOR = "com.quarivik.warmweather.home.WeatherClient";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WeatherClient asInterface(IBinder binder) {
            return binder == null ? null : (WeatherClient) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
