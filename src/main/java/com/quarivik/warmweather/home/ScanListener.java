/*
 * Bridges scan events to CleanViewModel fields: each size update overwrites targetSize, and
 * completion also clears isScanning and makes sure the shared sizeAnimator runs toward the final
 * total.
 */
package com.quarivik.warmweather.home;

import android.animation.ValueAnimator;

/**
 * Feeds the junk scan's totals to the clean page: progress moves the target size, the end also
 * stops the scanning state. It stays registered, so a later result (after a clean) shows too.
 * (NetworkUtils keeps an unused list of this type.)
 */
public final class ScanListener implements JunkScanCache.JunkScanListener {
    public final CleanViewModel host;
    public final long startTime;

    public ScanListener(CleanViewModel host, long startTime) {
        this.host = host;
        this.startTime = startTime;
    }

    @Override
    public void onItemScanned(int index) {
    }

    @Override
    public void onSizeChanged(long currentTotalSize) {
        this.host.targetSize = currentTotalSize;
    }

    @Override
    public void onScanComplete(long totalSize) {
        this.host.targetSize = totalSize;
        this.host.isScanning = false;
        ValueAnimator sizeAnimator = this.host.sizeAnimator;
        // Starting only when not yet started keeps a repeated completion from restarting an
        // animator that is already running.
        if (!sizeAnimator.isStarted()) {
            sizeAnimator.start();
        }
    }
}
