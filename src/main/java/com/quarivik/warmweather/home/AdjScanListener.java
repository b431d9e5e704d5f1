/*
 * For each item, appends it to the list, adds its size to the running total and then notifies
 * progress, so the notice already sees the new total. onFinish marks its scan item done.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppJunkInfo;

/** Puts a rule scan's results into JunkScanCache.adJunkList (item 3). */
public final class AdjScanListener implements RuleScanClient.Listener {
    @Override
    public final void onItem(AppJunkInfo item) {
        JunkScanCache.adJunkList.add(item);
        JunkScanCache.totalSize.addAndGet(item.size);
        JunkScanCache.INSTANCE.notifyProgress();
    }

    @Override
    public final void onFinish() {
        JunkScanCache.onItemFinished(JunkScanCache.INSTANCE, 3);
    }
}
