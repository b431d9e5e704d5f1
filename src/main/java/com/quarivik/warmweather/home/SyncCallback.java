/*
 * AIDL-style binder interface whose Stub turns an IBinder into a SyncCallback, keyed by the
 * descriptor string.
 */
package com.quarivik.warmweather.home;

import android.os.IBinder;
import android.os.IInterface;

/** Binder interface for "android.content.ISyncAdapterUnsyncableAccountCallback", as SyncAdapterService reads it. */
public interface SyncCallback extends IInterface {

    abstract class Stub extends android.os.Binder implements SyncCallback {
        public static SyncCallback asInterface(IBinder binder) {
            // A null binder gives null.
            if (binder == null) {
                return null;
            }
            // In the same process the binder returns the local object, which is used directly;
            // otherwise a Proxy wraps the remote binder.
            IInterface local = binder.queryLocalInterface("android.content.ISyncAdapterUnsyncableAccountCallback");
            if (local instanceof SyncCallback) {
                return (SyncCallback) local;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements SyncCallback {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }
        }
    }
}
