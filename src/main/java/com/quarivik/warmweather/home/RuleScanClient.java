/*
 * Offers a scan call that always finishes empty: scan posts one task to the main looper that calls
 * onFinish, so the listener hears the end later, never during scan itself, and never gets onItem.
 */
package com.quarivik.warmweather.home;

import android.os.Handler;
import android.os.Looper;

import com.oh.clean.data.AppJunkInfo;

/**
 * Scan by one of the maker's rule sets. The rule sets are not shipped with the app, so a scan finds
 * nothing and just reports its end on the main thread.
 */
public final class RuleScanClient {
    public final Object owner;

    public interface Listener {
        void onItem(AppJunkInfo item);

        void onFinish();
    }

    public RuleScanClient(Object owner, int mask) {
        this.owner = owner;
    }

    public final void scan(String ruleFile, final Listener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish();
            }
        });
    }
}
