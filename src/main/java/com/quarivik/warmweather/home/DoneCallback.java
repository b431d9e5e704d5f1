/*
 * Implemented by whoever must be told that some piece of work has finished.
 */
package com.quarivik.warmweather.home;

/**
 * One completion signal with no arguments and no result.
 */
public interface DoneCallback {
    void onDone();
}
