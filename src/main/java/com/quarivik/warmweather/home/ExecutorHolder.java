/*
 * One app-wide executor that creates threads as needed and reuses idle ones, so a submitted task
 * never waits in a queue.
 */
package com.quarivik.warmweather.home;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The shared background executor; a cached pool, so long tasks run side by side. */
public final class ExecutorHolder {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    private ExecutorHolder() {
    }
}
