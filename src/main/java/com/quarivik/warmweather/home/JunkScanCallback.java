/*
 * Shares a BooleanHolder with JunkScanFinisher, and both post to the client's handler. The flag is
 * therefore read and written on that handler's thread, and results arriving after the end are
 * dropped.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppJunkInfo;

/** Takes the scan's results on its thread and hands them to the main thread, until finished. */
public final class JunkScanCallback {
    public final JunkScanClient client;
    public final BooleanHolder finished;
    public final JunkScanResultListener listener;
    public final JunkScanFinisher finisher;

    public JunkScanCallback(JunkScanClient client, BooleanHolder finished, JunkScanResultListener listener, JunkScanFinisher finisher) {
        this.client = client;
        this.finished = finished;
        this.listener = listener;
        this.finisher = finisher;
    }

    public final void onItem(final AppJunkInfo item) {
        this.client.handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the item is delivered, not when it is posted, so items queued
                // before a timeout are discarded once the finisher has run.
                if (!JunkScanCallback.this.finished.value) {
                    JunkScanCallback.this.listener.onItem(item);
                }
            }
        });
    }

    public final void onEnd() {
        this.client.handler.post(new Runnable() {
            @Override
            public void run() {
                // The finisher ignores this end if the timeout has already finished the scan.
                JunkScanCallback.this.finisher.invoke();
            }
        });
    }
}
