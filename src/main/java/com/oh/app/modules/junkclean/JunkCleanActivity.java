/*
 * Reads the last scan's result from the shared JunkScanCache and shows the total plus four group
 * sizes. On Clean it deletes the listed files and the contents of the listed cache directories.
 * After that the ScanPoleView sweep plays, and its finish callback empties every cache list,
 * zeroes the total, saves the empty result and closes the page.
 */
package com.oh.app.modules.junkclean;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.junkclean.view.ScanPoleView;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.JunkScanCache;

import java.io.File;
import java.util.List;

/**
 * The junk found by the last scan, in four groups. "Clean" deletes the found files, sweeps, then
 * saves an empty result (the clean header shows 0) and closes.
 */
public final class JunkCleanActivity extends BaseActivity {
    public ScanPoleView scanPoleView;
    public Button cleanButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        // The total is read from the cache's stored counter, not summed from the four groups
        // below.
        showSize(R.id.tv_total_size, R.string.junk_clean_total, JunkScanCache.totalSize.get());
        showSize(R.id.tv_system_junk, R.string.junk_clean_system_junk, sizeOf(JunkScanCache.systemJunkList));
        // App cache entries are AppStorageInfo, not AppJunkInfo, so they are summed here instead
        // of through sizeOf.
        long cacheSize = 0L;
        for (AppStorageInfo info : JunkScanCache.storageInfoList) {
            cacheSize += info.size;
        }
        showSize(R.id.tv_app_cache, R.string.junk_clean_app_cache, cacheSize);
        showSize(R.id.tv_app_junk, R.string.junk_clean_app_junk, sizeOf(JunkScanCache.appJunkList));
        showSize(R.id.tv_ad_junk, R.string.junk_clean_ad_junk, sizeOf(JunkScanCache.adJunkList));
        scanPoleView = findViewById(R.id.scan_pole_view);
        cleanButton = findViewById(R.id.btn_clean);
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clean();
            }
        });
    }

    /**
     * formatShortFileSize gives a short size text for the locale, e.g. about 1.5 MB, which is put
     * into the label string.
     */
    private void showSize(int viewId, int textId, long size) {
        ((TextView) findViewById(viewId)).setText(getString(textId, Formatter.formatShortFileSize(this, size)));
    }

    private static long sizeOf(List<AppJunkInfo> items) {
        long size = 0L;
        for (AppJunkInfo info : items) {
            size += info.size;
        }
        return size;
    }

    private void clean() {
        // The button is disabled first, so a second tap cannot start a second delete and sweep.
        cleanButton.setEnabled(false);
        for (AppStorageInfo info : JunkScanCache.storageInfoList) {
            // A cache directory loses its contents; an entry without a path (memory) has no files.
            if (info.path != null) {
                deleteContents(new File(info.path));
            }
        }
        // Listed entries are removed one path at a time. A path that is a non-empty directory
        // stays in place, since File.delete removes only empty ones.
        deletePaths(JunkScanCache.systemJunkList);
        deletePaths(JunkScanCache.appJunkList);
        deletePaths(JunkScanCache.adJunkList);
        // The callback is set before start, so it is already in place when the sweep ends.
        scanPoleView.callback = new ScanPoleView.Callback() {
            @Override
            public void onFinish() {
                JunkScanCache.storageInfoList.clear();
                JunkScanCache.systemJunkList.clear();
                JunkScanCache.appJunkList.clear();
                JunkScanCache.adJunkList.clear();
                JunkScanCache.totalSize.set(0L);
                // Saving after the clears stores the emptied lists and the zero total.
                JunkScanCache.INSTANCE.saveScanResult();
                finish();
            }
        };
        scanPoleView.start();
    }

    private static void deletePaths(List<AppJunkInfo> items) {
        for (AppJunkInfo info : items) {
            if (info.path != null) {
                new File(info.path).delete();
            }
        }
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children go first, so each directory is empty by the time its own delete runs. The
            // top directory itself is kept.
            deleteContents(file);
            file.delete();
        }
    }
}
