/*
 * Adds each item to JunkScanCache's list and its size to the atomic total, then reports progress.
 * onFinish marks the scan done with JunkScanCache.
 */
package com.quarivik.warmweather.home;

import com.oh.clean.data.AppStorageInfo;

/** Puts the scan's results into JunkScanCache.storageInfoList (item 1). */
public final class CacheScanResultListener {
    public final void onItem(AppStorageInfo item) {
        JunkScanCache.storageInfoList.add(item);
        JunkScanCache.totalSize.addAndGet(item.size);
        JunkScanCache.INSTANCE.notifyProgress();
    }

    public final void onFinish() {
        JunkScanCache.onItemFinished(JunkScanCache.INSTANCE, 1);
    }
}
