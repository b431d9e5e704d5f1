/*
 * Receives the bind and unbind callbacks for the scan service. It publishes the service through
 * CleanServiceHolder and then tells the waiting ServiceReadyHandler.
 */
package com.quarivik.warmweather.home;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.oh.clean.CleanService;

/**
 * Keeps the scan service once bound and starts the waiting scan. A binder that is not the scan
 * service's starts nothing; the scan's timeout then ends it.
 */
public final class CleanServiceConnection implements ServiceConnection {
    public final ServiceReadyHandler handler;

    public CleanServiceConnection(ServiceReadyHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        if (binder instanceof CleanService.LocalBinder) {
            // The holder is filled before the handler runs, so code started from onServiceReady
            // can already read CleanServiceHolder.service.
            CleanServiceHolder.service = new CleanServiceApi(((CleanService.LocalBinder) binder).getService());
            this.handler.onServiceReady(CleanServiceHolder.service);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Android calls this when the bound service's process goes away; clearing the holder makes
        // callers see null again.
        CleanServiceHolder.service = null;
    }
}
