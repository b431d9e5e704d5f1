/*
 * For each item, appends it to the list, adds its size to the running total and then notifies
 * progress. onFinish marks scan item 2 done.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppJunkInfo;

/** Puts a rule scan's results into JunkScanCache.appJunkList (item 2). */
public final class ApjScanListener implements RuleScanClient.Listener {
    @Override
    public final void onItem(AppJunkInfo item) {
        JunkScanCache.appJunkList.add(item);
        JunkScanCache.totalSize.addAndGet(item.size);
        JunkScanCache.INSTANCE.notifyProgress();
    }

    @Override
    public final void onFinish() {
        JunkScanCache.onItemFinished(JunkScanCache.INSTANCE, 2);
    }
}
