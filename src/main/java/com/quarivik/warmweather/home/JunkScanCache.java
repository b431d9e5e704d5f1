/*
 * Holds junk-scan results for the whole process. The four static lists hold what a scan found,
 * totalSize their combined size, and pendingCount the number of items still scanning. Each
 * finished item calls onItemFinished, which notifies listeners and, after the last item, saves
 * everything under opt_junk_clean. loadScanResult restores the saved data when no scan is running,
 * and notifyProgress sends throttled size updates while a scan is running. Every listener callback
 * is posted through mainHandler, so listeners always run on the main thread.
 */
package com.quarivik.warmweather.home;

import android.os.Handler;
import android.os.Looper;

import com.oh.app.modules.clean.junkclean.data.AppJunkInfoData;
import com.oh.app.modules.clean.junkclean.data.AppStorageData;
import com.oh.clean.data.AppJunkInfo;
import com.oh.clean.data.AppStorageInfo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class JunkScanCache {
    public static final JunkScanCache INSTANCE = new JunkScanCache();
    public static final ArrayList<AppStorageInfo> storageInfoList = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> systemJunkList = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> appJunkList = new ArrayList<>();
    public static final ArrayList<AppJunkInfo> adJunkList = new ArrayList<>();
    public static final AtomicLong totalSize = new AtomicLong(0);
    /**
     * onItemFinished saves only when a decrement lands exactly on zero, so this counter must hold
     * the item count before a scan starts. From 0 it would drop to -1, and nothing would be saved.
     */
    public static AtomicInteger pendingCount = new AtomicInteger(0);
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final CopyOnWriteArraySet<JunkScanListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Time of the last progress post. Starting at 0 lets the first notifyProgress call through.
     */
    public static long lastNotifyTime;

    // --- 事件回调接口 ---
    public interface JunkScanListener {
        void onItemScanned(int index);
        void onScanComplete(long totalSize);
        void onSizeChanged(long currentTotalSize);
    }

    // --- 核心业务逻辑 ---
    // 通知单项扫描完成，全部完成后保存结果
    public static final void onItemFinished(JunkScanCache cache, int index) {
        mainHandler.post(new ItemScannedTask(index));
        // 最后一项完成时保存扫描结果
        if (pendingCount.decrementAndGet() == 0) {
            // The save runs on whichever thread called onItemFinished, and only the completion
            // callback is posted to the main thread.
            cache.saveScanResult();
        }
    }

    // -------- 保存与加载进度 ----------
    public final void saveScanResult() {
        // The total is read once, so the stored LAST_SCAN_SIZE matches the value given to
        // listeners.
        long finalTotal = totalSize.get();
        int sessionId = SessionUtils.getSessionId();
        AppStorage.Companion.get("opt_junk_clean").putInt("LAST_SCAN_SESSION_ID", sessionId);
        long currentTime = System.currentTimeMillis();
        AppStorage.Companion.get("opt_junk_clean").putLong("LAST_SCAN_TIME", currentTime);
        AppStorage.Companion.get("opt_junk_clean").putLong("LAST_SCAN_SIZE", finalTotal);

        AppStorageData appStorageData = new AppStorageData();
        appStorageData.items.addAll(storageInfoList);
        AppStorage.Companion.get("opt_junk_clean").putParcelable("LAST_SCAN_DATA_APP_STORAGE", appStorageData);
        
        AppJunkInfoData systemInfoData = new AppJunkInfoData();
        systemInfoData.items.addAll(systemJunkList);
        AppStorage.Companion.get("opt_junk_clean").putParcelable("LAST_SCAN_DATA_SYSTEM_APP_JUNK", systemInfoData);

        AppJunkInfoData appJunInfoData = new AppJunkInfoData();
        appJunInfoData.items.addAll(appJunkList);
        AppStorage.Companion.get("opt_junk_clean").putParcelable("LAST_SCAN_DATA_APP_JUNK", appJunInfoData);
        
        AppJunkInfoData adJunkInfoData = new AppJunkInfoData();
        adJunkInfoData.items.addAll(adJunkList);
        AppStorage.Companion.get("opt_junk_clean").putParcelable("LAST_SCAN_DATA_AD_JUNK", adJunkInfoData);

        // 通知监听者扫描完成
        mainHandler.post(new ScanCompleteTask(finalTotal));
    }

    public final void loadScanResult() {
        // Reloading is skipped while pendingCount is positive, so a running scan's lists are not
        // cleared under it.
        if (pendingCount.get() > 0) return; // 正在扫描，不重新加载

        storageInfoList.clear();
        systemJunkList.clear();
        appJunkList.clear();
        adJunkList.clear();

        {
            // Missing entries fall back to empty containers, so with nothing saved the lists stay
            // empty and the total is 0.
            storageInfoList.addAll(((AppStorageData) AppStorage.Companion.get("opt_junk_clean").getParcelable("LAST_SCAN_DATA_APP_STORAGE", AppStorageData.class, new AppStorageData())).items);
            systemJunkList.addAll(((AppJunkInfoData) AppStorage.Companion.get("opt_junk_clean").getParcelable("LAST_SCAN_DATA_SYSTEM_APP_JUNK", AppJunkInfoData.class, new AppJunkInfoData())).items);
            appJunkList.addAll(((AppJunkInfoData) AppStorage.Companion.get("opt_junk_clean").getParcelable("LAST_SCAN_DATA_APP_JUNK", AppJunkInfoData.class, new AppJunkInfoData())).items);
            adJunkList.addAll(((AppJunkInfoData) AppStorage.Companion.get("opt_junk_clean").getParcelable("LAST_SCAN_DATA_AD_JUNK", AppJunkInfoData.class, new AppJunkInfoData())).items);
        }

        // 重新计算总大小
        long sum = 0;
        for (AppStorageInfo info : storageInfoList) sum += info.size;
        for (AppJunkInfo info : systemJunkList) sum += info.size;
        for (AppJunkInfo info : appJunkList) sum += info.size;
        for (AppJunkInfo info : adJunkList) sum += info.size;
        totalSize.set(sum);
    }

    // 扫描进行中时，最多每 200ms 通知一次当前总大小
    public final void notifyProgress() {
        long now = System.currentTimeMillis();
        // Updates are throttled to one per 200 ms. If the last post was at 1000 ms, a call at 1150
        // is dropped (150 < 200) and one at 1210 posts. Calls are also dropped once pendingCount
        // is 0 or less.
        if (now - lastNotifyTime < 200 || pendingCount.get() <= 0) return;
        lastNotifyTime = now;
        long currentSize = totalSize.get();
        mainHandler.post(new SizeUpdateTask(currentSize));
    }
}
