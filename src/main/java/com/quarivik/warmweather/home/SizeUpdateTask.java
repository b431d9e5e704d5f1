/*
 * Sends the current scan size to each registered JunkScanCache listener. The copy-on-write set
 * allows listeners to change during the loop.
 */
package com.quarivik.warmweather.home;

public final class SizeUpdateTask implements Runnable {
    public final long size;

    @Override
    public final void run() {
        for (JunkScanCache.JunkScanListener listener : JunkScanCache.listeners) {
            listener.onSizeChanged(this.size);
        }
    }

    public SizeUpdateTask(long size) {
        this.size = size;
    }
}
