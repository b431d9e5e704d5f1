/*
 * Sends the final scan total to each registered JunkScanCache listener. The copy-on-write set
 * allows listeners to be added or removed during the loop.
 */
package com.quarivik.warmweather.home;

public final class ScanCompleteTask implements Runnable {
    public final long size;

    @Override
    public final void run() {
        for (JunkScanCache.JunkScanListener listener : JunkScanCache.listeners) {
            listener.onScanComplete(this.size);
        }
    }

    public ScanCompleteTask(long size) {
        this.size = size;
    }
}
