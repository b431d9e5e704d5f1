/*
 * A static slot shared by the scan starters; CleanServiceConnection sets it on connect and clears
 * it on disconnect.
 */
package com.quarivik.warmweather.home;

/** The scan service once bound; null until the first connection. */
public final class CleanServiceHolder {
    public static CleanServiceApi service;

    private CleanServiceHolder() {
    }
}
