package com.quarivik.warmweather.home;

/**
 * The keep-alive library's background thread. That library is not built here, so
 * the thread ends at once.
 */
public final class BackgroundThreadTask implements Runnable {
    public static final BackgroundThreadTask INSTANCE = new BackgroundThreadTask();

    private BackgroundThreadTask() {
    }

    @Override
    public void run() {
    }
}
