/*
 * Holds the elapsed wait, in milliseconds, that a retry loop adds to.
 */
package com.quarivik.warmweather.home;

/** Time spent so far waiting for the install permission (ApkInstallRetry). */
public final class RetryState {
    public int elapsedMillis;
}
