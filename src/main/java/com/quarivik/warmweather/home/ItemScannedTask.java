/*
 * Each run tells every listener in JunkScanCache.listeners at that moment, in list order, passing
 * the same scan index.
 */
package com.quarivik.warmweather.home;

/**
 * Main-thread task that tells every registered listener which of the four scans finished.
 */
public final class ItemScannedTask implements Runnable {
    public final int index;

    public ItemScannedTask(int index) {
        this.index = index;
    }

    @Override
    public final void run() {
        for (JunkScanCache.JunkScanListener listener : JunkScanCache.listeners) {
            listener.onItemScanned(this.index);
        }
    }
}
