/*
 * Binder interface for asking another component how long to wait before a retry, given the current
 * retry count and the maximum. RetryDelayCalculatorStub is the receiving side: it unpacks
 * transaction 1 and calls computeDelay on the implementation. RetryDelayCalculatorProxy is the
 * sending side: it packs the same two ints in the same order and reads back a long.
 * asRetryCalculator chooses between the local object and a proxy.
 */
package com.quarivik.warmweather.home;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface RetryDelayCalculator extends IInterface {
    long computeDelay(int retryTimes, int maxRetryCount) throws RemoteException;

    abstract class RetryDelayCalculatorStub extends Binder implements RetryDelayCalculator {
        public RetryDelayCalculatorStub() {
            // Registers this object under the descriptor, so queryLocalInterface on the same
            // binder returns it directly.
            this.attachInterface(this, "com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
        }

        public static RetryDelayCalculator asRetryCalculator(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                // A null binder gives null. A binder whose implementation is in this process is
                // returned as is, and any other binder is wrapped in a proxy.
                return (RetryDelayCalculator)(localInterface != null && localInterface instanceof RetryDelayCalculator ? (RetryDelayCalculator)localInterface : new RetryDelayCalculatorStub.RetryDelayCalculatorProxy(iBinder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Rejects a parcel whose interface token does not match the descriptor, before
                    // any argument is read.
                    data.enforceInterface("com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                    int retryTimes = data.readInt();
                    // The first int is retryTimes and the second is maxRetryCount, matching the
                    // order in which the proxy writes them.
                    long delay = this.computeDelay(retryTimes, data.readInt());
                    // The no-exception marker must come before the result, because the proxy reads
                    // them in that order.
                    reply.writeNoException();
                    reply.writeLong(delay);
                    return true;
                case IBinder.INTERFACE_TRANSACTION:
                    // Answers the standard descriptor query with the same string used for
                    // registration.
                    reply.writeString("com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class RetryDelayCalculatorProxy implements RetryDelayCalculator {
            public IBinder remote;

            public RetryDelayCalculatorProxy(IBinder remote) {
                this.remote = remote;
            }

            public long computeDelay(int retryTimes, int maxRetryCount) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                long delay;
                try {
                    data.writeInterfaceToken("com.ss.android.socialbase.downloader.depend.IRetryDelayTimeAidlCalculator");
                    data.writeInt(retryTimes);
                    data.writeInt(maxRetryCount);
                    // Flag 0 makes the call synchronous, so reply is filled in when transact
                    // returns.
                    this.remote.transact(1, data, reply, 0);
                    // Rethrows any exception written by the remote side before the result is read.
                    reply.readException();
                    delay = reply.readLong();
                } finally {
                    // Both parcels go back to the pool even when the call throws.
                    reply.recycle();
                    data.recycle();
                }

                return delay;
            }

            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
