/*
 * If the scan has already ended, the shared finisher's flag makes this run do nothing.
 */
package com.quarivik.warmweather.home;

/** Ends the scan when its time is up. */
public final class JunkScanTimeoutRunnable implements Runnable {
    public final JunkScanFinisher finisher;

    public JunkScanTimeoutRunnable(JunkScanFinisher finisher) {
        this.finisher = finisher;
    }

    @Override
    public void run() {
        this.finisher.invoke();
    }
}
