/*
 * Given a CleanServiceApi, starts a new thread that calls scanAppCache, passes each result to
 * callback.onItem and then calls callback.onEnd. invoke returns UnitValue.INSTANCE at once,
 * without waiting.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppStorageInfo;

import java.util.List;

/** Runs the service's scan of the app caches on a worker thread and reports it to the callback. */
public final class CacheScanStarter implements Transformer {
    public final CacheScanFinisher finisher;
    public final CacheScanCallback callback;

    public CacheScanStarter(CacheScanFinisher finisher, CacheScanCallback callback) {
        this.finisher = finisher;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object input) {
        final CleanServiceApi api = (CleanServiceApi) input;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A blocking call, which is why it runs on its own thread. onEnd follows only if
                // scanAppCache returns, so an exception here skips it.
                List<AppStorageInfo> items = api.service.scanAppCache();
                for (AppStorageInfo item : items) {
                    CacheScanStarter.this.callback.onItem(item);
                }
                CacheScanStarter.this.callback.onEnd();
            }
        }).start();
        return UnitValue.INSTANCE;
    }
}
