/*
 * Calls the same CacheScanFinisher that onEnd uses, so whichever of the two runs second finds
 * finished set and does nothing.
 */
package com.quarivik.warmweather.home;

/** Ends the scan when its time is up. */
public final class CacheScanTimeoutRunnable implements Runnable {
    public final CacheScanFinisher finisher;

    public CacheScanTimeoutRunnable(CacheScanFinisher finisher) {
        this.finisher = finisher;
    }

    @Override
    public void run() {
        this.finisher.invoke();
    }
}
