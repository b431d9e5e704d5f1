/*
 * As a Transformer, it receives a CleanServiceApi, starts a new thread for the blocking scanJunk
 * call and returns UnitValue.INSTANCE at once.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppJunkInfo;

import java.util.List;

/** Runs the service's scan of the junk files on a worker thread and reports it to the callback. */
public final class JunkScanStarter implements Transformer {
    public final JunkScanFinisher finisher;
    public final JunkScanCallback callback;

    public JunkScanStarter(JunkScanFinisher finisher, JunkScanCallback callback) {
        this.finisher = finisher;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object input) {
        final CleanServiceApi api = (CleanServiceApi) input;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<AppJunkInfo> items = api.service.scanJunk();
                // Items go through the callback one by one, only after the whole list has
                // returned, followed by onEnd; the callback moves each one to the handler thread.
                for (AppJunkInfo item : items) {
                    JunkScanStarter.this.callback.onItem(item);
                }
                JunkScanStarter.this.callback.onEnd();
            }
        }).start();
        return UnitValue.INSTANCE;
    }
}
