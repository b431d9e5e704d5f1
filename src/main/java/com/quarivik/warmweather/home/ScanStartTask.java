/*
 * Runs once per CleanViewModel to start the junk-clean scan screen. It marks the scan as started,
 * starts the scan view's animator, and registers a ScanListener on the shared JunkScanCache. If
 * nothing is pending, it either replays the saved result or resets the cache and launches fresh
 * scans through the clean service. The size animator is started last in every path that gets past
 * the started check.
 */
package com.quarivik.warmweather.home;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;

import com.oh.app.modules.clean.center.clean.ScanView;
import com.oh.clean.CleanService;
import com.oh.clean.data.AppStorageInfo;

public final class ScanStartTask implements Runnable {
    public final CleanViewModel controller;

    @Override
    public final void run() {
        CleanViewModel controller = this.controller;
        // Because the flag is set at once, later runs of this task on the same controller do
        // nothing.
        if (!controller.scanStarted) {
            controller.scanStarted = true;
            ScanView scanView = controller.scanView;
            scanView.scanning = true;
            ValueAnimator scanAnimator = scanView.scanAnimator;
            // onScanStart is called only when this task starts the animator, not when it was
            // already running.
            if (!scanAnimator.isRunning()) {
                ValueAnimator animator = scanView.scanAnimator;
                animator.start();
                ScanView.Listener listener = scanView.listener;
                if (listener != null) {
                    listener.onScanStart();
                }
            }
            long startTime = System.currentTimeMillis();
            ScanListener scanListener = new ScanListener(controller, startTime);
            // The listener is added before the pending check, so it is registered whether or not a
            // new scan is launched.
            JunkScanCache.listeners.add(scanListener);
            JunkScanCache cache = JunkScanCache.INSTANCE;
            JunkScanCache.pendingCount.get();
            // A positive pending count skips both branches, leaving the registered listener with
            // the work already pending.
            if (JunkScanCache.pendingCount.get() <= 0) {
                AppStorage storage = AppStorage.Companion.get("opt_junk_clean");
                // No new scan within the same session or within 30 minutes of the last one
                if (SessionUtils.getSessionId() == storage.getInt("LAST_SCAN_SESSION_ID", -1)
                        || System.currentTimeMillis() - storage.getLong("LAST_SCAN_TIME", 0L) <= 1800000L) {
                    // Inside the session or time window, the stored result is loaded and saved
                    // back instead of scanning.
                    cache.loadScanResult();
                    cache.saveScanResult();
                } else {
                    JunkScanCache.lastNotifyTime = System.currentTimeMillis() - 200L;
                    JunkScanCache.totalSize.set(0L);
                    // Four scans are launched below: junk, cache and two rule-file scans.
                    JunkScanCache.pendingCount.set(4);
                    JunkScanCache.storageInfoList.clear();
                    JunkScanCache.systemJunkList.clear();
                    JunkScanCache.appJunkList.clear();
                    JunkScanCache.adJunkList.clear();

                    long[] memoryInfo = MemoryUtils.getMemoryInfo();
                    // Memory is counted only when at least two values come back.
                    if (memoryInfo.length >= 2) {
                        AppStorageInfo info = new AppStorageInfo();
                        info.setAppName("\u5185\u5b58\u7f13\u5b58");
                        // The entry size is the first value minus the second. For example, 8000
                        // and 3000 give 5000, which is also added to totalSize.
                        info.size = memoryInfo[0] - memoryInfo[1];
                        JunkScanCache.storageInfoList.add(info);
                        JunkScanCache.totalSize.addAndGet(info.size);
                        cache.notifyProgress();
                    }

                    JunkScanClient junkClient = new JunkScanClient(null, 1);
                    JunkScanResultListener junkListener = new JunkScanResultListener();
                    if (junkClient.callback == null) {
                        BooleanHolder finished = new BooleanHolder();
                        finished.value = false;
                        JunkScanFinisher finisher = new JunkScanFinisher(junkClient, finished, junkListener);
                        // The finisher and the callback share one BooleanHolder that starts as
                        // false.
                        JunkScanCallback callback = new JunkScanCallback(junkClient, finished, junkListener, finisher);
                        junkClient.callback = callback;
                        JunkScanStarter starter = new JunkScanStarter(finisher, callback);
                        CleanServiceApi service = CleanServiceHolder.service;
                        // If the service is already held, the scan starts now. Otherwise
                        // CleanService is bound with BIND_AUTO_CREATE and the start runs from the
                        // connection handler.
                        if (service != null) {
                            starter.invoke(service);
                        } else {
                            ServiceReadyHandler readyHandler = new ServiceReadyHandler(starter);
                            Context appContext = BaseApplication.context;
                            Intent intent = new Intent(appContext, CleanService.class);
                            BaseApplication.context.bindService(intent, new CleanServiceConnection(readyHandler),
                                    Context.BIND_AUTO_CREATE);
                        }
                        // The 30-second timeout is posted whether the scan started at once or
                        // waits for the bind, and it calls the same finisher.
                        junkClient.handler.postDelayed(new JunkScanTimeoutRunnable(finisher), 30000L);
                    }

                    CacheScanClient cacheClient = new CacheScanClient(null, 1);
                    CacheScanResultListener cacheListener = new CacheScanResultListener();
                    if (cacheClient.callback == null) {
                        BooleanHolder finished = new BooleanHolder();
                        finished.value = false;
                        CacheScanFinisher finisher = new CacheScanFinisher(cacheClient, finished, cacheListener);
                        CacheScanCallback callback = new CacheScanCallback(cacheClient, finished, cacheListener, finisher);
                        cacheClient.callback = callback;
                        CacheScanStarter starter = new CacheScanStarter(finisher, callback);
                        CleanServiceApi service = CleanServiceHolder.service;
                        if (service != null) {
                            starter.invoke(service);
                        } else {
                            ServiceReadyHandler readyHandler = new ServiceReadyHandler(starter);
                            Context appContext = BaseApplication.context;
                            Intent intent = new Intent(appContext, CleanService.class);
                            BaseApplication.context.bindService(intent, new CleanServiceConnection(readyHandler),
                                    Context.BIND_AUTO_CREATE);
                        }
                        cacheClient.handler.postDelayed(new CacheScanTimeoutRunnable(finisher), 30000L);
                    }

                    // Each rule file gets its own client and its own listener.
                    new RuleScanClient(null, 1).scan("oh_apj.sak", new ApjScanListener());
                    new RuleScanClient(null, 1).scan("oh_adj.sak", new AdjScanListener());
                }
            }

            ValueAnimator sizeAnimator = controller.sizeAnimator;
            // The size animator starts even when a scan was already pending or the saved result
            // was replayed.
            sizeAnimator.start();
        }
    }

    public ScanStartTask(CleanViewModel controller) {
        this.controller = controller;
    }
}
