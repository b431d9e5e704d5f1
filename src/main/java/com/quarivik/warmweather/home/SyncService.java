/*
 * Each bind returns a new SyncAdapterImpl as the binder, so every binding gets its own adapter.
 */
package com.quarivik.warmweather.home;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The sync service the system binds for the keep-alive account's periodic sync. */
public final class SyncService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new SyncAdapterImpl();
    }
}
