/*
 * Wraps a binder in an IInterface whose asBinder returns it; a null binder gives null.
 */
package com.quarivik.warmweather.home;

import android.os.IBinder;
import android.os.IInterface;

/** Turns a service's binder into its interface. */
public final class RemoteInterfaces {
    private RemoteInterfaces() {
    }

    public static IInterface asInterface(IBinder binder) {
        // IInterface has one method, asBinder, so a lambda can implement it.
        return binder == null ? null : () -> binder;
    }
}
