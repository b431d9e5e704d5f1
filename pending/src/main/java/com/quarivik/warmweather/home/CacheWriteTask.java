package com.quarivik.warmweather.home;

import com.ss.android.socialbase.downloader.downloader.SqlDownloadCacheService;

/**
 * Defers one call with the application context and a single cache entry until run.
 */
public class CacheWriteTask implements Runnable {
    public final DownloadCacheCallback entry;

    public CacheWriteTask(DownloadCacheCallback entry) {
        this.entry = entry;
    }

    public void run() {
        SqlDownloadCacheService.a(DownloadComponents.getAppContext(), this.entry);
    }
}
