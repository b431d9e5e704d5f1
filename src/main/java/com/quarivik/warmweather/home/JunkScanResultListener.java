/*
 * Each item is appended, its size added to the running total and progress announced; onFinish
 * marks scan 0 as done in JunkScanCache.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppJunkInfo;

/** Puts the scan's results into JunkScanCache.systemJunkList (item 0). */
public final class JunkScanResultListener {
    public final void onItem(AppJunkInfo item) {
        JunkScanCache.systemJunkList.add(item);
        JunkScanCache.totalSize.addAndGet(item.size);
        JunkScanCache.INSTANCE.notifyProgress();
    }

    public final void onFinish() {
        JunkScanCache.onItemFinished(JunkScanCache.INSTANCE, 0);
    }
}
