/*
 * Holds the handler that scan results are posted to and, while a scan runs, its callback.
 */
package com.quarivik.warmweather.home;

import android.os.Handler;
import android.os.Looper;

/** One scan of the app caches: results are handed on through handler; callback is set while it runs. */
public final class CacheScanClient {
    public final Handler handler;
    public CacheScanCallback callback;

    /** Bit 1 of mask: no handler given, use the main looper's. */
    public CacheScanClient(Handler handler, int mask) {
        // With bit 1 set, the main-looper handler replaces whatever was passed, even a non-null
        // handler. mask 0 keeps the argument, null included.
        if ((mask & 1) != 0) {
            handler = new Handler(Looper.getMainLooper());
        }
        this.handler = handler;
    }
}
