/*
 * Binder IPC interface for reporting a SyncResult, using the descriptor
 * android.content.ISyncContext. asInterface returns the local object when the binder lives in this
 * process. Otherwise it wraps the binder in a Proxy, which sends each call as a transaction.
 */
package com.quarivik.warmweather.home;

import android.content.SyncResult;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncContext extends IInterface {
    void reportSyncResult(SyncResult result) throws RemoteException;

    abstract class Stub extends Binder implements SyncContext {
        public static SyncContext asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface("android.content.ISyncContext");
            // queryLocalInterface is non-null only for a binder in the same process, so those
            // calls skip the Parcel round trip.
            if (local != null && local instanceof SyncContext) {
                return (SyncContext) local;
            }
            return new Proxy(binder);
        }

        public static class Proxy implements SyncContext {
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void reportSyncResult(SyncResult result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("android.content.ISyncContext");
                    if (result != null) {
                        // The flag 1 or 0 comes before the data, so the receiver knows whether a
                        // SyncResult follows.
                        data.writeInt(1);
                        result.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Transaction code 2 with flags 0 is a blocking call that waits for the reply.
                    this.remote.transact(2, data, reply, 0);
                    // Rethrows any exception the remote side wrote into the reply.
                    reply.readException();
                } finally {
                    // Both parcels are recycled in finally, even when the transaction or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
