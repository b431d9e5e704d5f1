/*
 * A Runnable whose run does nothing, usable wherever a Runnable is required but no work should
 * happen.
 */
package com.quarivik.warmweather.home;

public class NoOpRunnable implements Runnable {
    @Override
    public void run() {
        // Nothing runs
    }
}
