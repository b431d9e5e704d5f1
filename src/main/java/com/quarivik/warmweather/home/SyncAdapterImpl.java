/*
 * Binder stub that ignores callback registration and answers each startSync by reporting a new,
 * empty SyncResult.
 */
package com.quarivik.warmweather.home;

import android.accounts.Account;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.RemoteException;

/** The sync adapter of the keep-alive account: each sync ends at once with an empty result. */
public final class SyncAdapterImpl extends SyncAdapterService.Stub {
    @Override
    public void registerCallback(SyncCallback callback) {
    }

    @Override
    public void unregisterCallback(SyncContext syncContext) {
    }

    @Override
    public void startSync(SyncContext syncContext, String authority, Account account, Bundle bundle) {
        try {
            // Reporting at once tells the sync context the sync is over; a remote failure is only
            // printed.
            syncContext.reportSyncResult(new SyncResult());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
