/*
 * Bridges the scan's worker thread and the client's handler thread. CacheScanStarter's worker
 * calls onItem and onEnd, and each posts its work to client.handler. Items reach the listener only
 * while the shared finished flag is false, and onEnd hands over to the finisher.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppStorageInfo;

/** Takes the scan's results on its thread and hands them to the main thread, until finished. */
public final class CacheScanCallback {
    public final CacheScanClient client;
    public final BooleanHolder finished;
    public final CacheScanResultListener listener;
    public final CacheScanFinisher finisher;

    public CacheScanCallback(CacheScanClient client, BooleanHolder finished, CacheScanResultListener listener, CacheScanFinisher finisher) {
        this.client = client;
        this.finished = finished;
        this.listener = listener;
        this.finisher = finisher;
    }

    public final void onItem(final AppStorageInfo item) {
        this.client.handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs, not when it was queued, so an item queued just
                // before a timeout is still dropped.
                if (!CacheScanCallback.this.finished.value) {
                    CacheScanCallback.this.listener.onItem(item);
                }
            }
        });
    }

    public final void onEnd() {
        this.client.handler.post(new Runnable() {
            @Override
            public void run() {
                CacheScanCallback.this.finisher.invoke();
            }
        });
    }
}
