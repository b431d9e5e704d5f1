/*
 * Binder interface for a sync adapter with three calls: start a sync, register a callback and
 * unregister one. Stub is the receiving side and registers itself under the descriptor
 * android.content.ISyncAdapter. Its onTransact checks that descriptor on each incoming parcel,
 * reads the arguments in a fixed order and calls the matching method. Codes 2 to 4 map to
 * startSync, unregisterCallback and registerCallback, and code 1 returns this binder. Unknown
 * codes go to Binder.
 */
package com.quarivik.warmweather.home;

import android.accounts.Account;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface SyncAdapterService extends IInterface {
    void registerCallback(SyncCallback callback);

    void unregisterCallback(SyncContext syncContext);

    void startSync(SyncContext syncContext, String authority, Account account, Bundle bundle);

    public abstract class Stub extends Binder implements SyncAdapterService {
        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process.
            attachInterface(this, "android.content.ISyncAdapter");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case 1:
                    data.enforceInterface("android.content.ISyncAdapter");
                    // The cast means only a Stub that is a SyncAdapterImpl can answer code 1.
                    SyncAdapterImpl _arg0 = (SyncAdapterImpl) this;
                    reply.writeNoException();
                    reply.writeStrongBinder(_arg0);
                    return true;
                case 2:
                    data.enforceInterface("android.content.ISyncAdapter");
                    // Arguments are read in the order the sender wrote them: callback binder,
                    // authority string, then Account and Bundle, each after an int flag where 0
                    // means null.
                    startSync(
                            SyncContext.Stub.asInterface(data.readStrongBinder()),
                            data.readString(),
                            0 != data.readInt() ? Account.CREATOR.createFromParcel(data) : null,
                            0 != data.readInt() ? Bundle.CREATOR.createFromParcel(data) : null);
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("android.content.ISyncAdapter");
                    unregisterCallback(SyncContext.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case 4:
                    data.enforceInterface("android.content.ISyncAdapter");
                    registerCallback(SyncCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                // Answers descriptor queries without calling enforceInterface.
                case IBinder.INTERFACE_TRANSACTION:
                    reply.writeString("android.content.ISyncAdapter");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
