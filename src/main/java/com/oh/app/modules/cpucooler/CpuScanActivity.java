/*
 * Plays a Lottie scan animation and, when the animation starts, collects user apps on a worker
 * thread, keeps those that also appear in PackageCache's launchable-app map, and publishes them as
 * CpuItems into PackageTracker's shared items and packageNames. When the animation ends while the
 * activity is between onStart and onStop, the end callback joins the worker and then fades the
 * screen out over 400 ms, after which CpuScanEndListener takes over. The join is what orders the
 * scan's writes before the fade and whatever reads PackageTracker afterward. onAnimationEnd
 * expects onAnimationStart to have already run on the main thread, since that is where scanThread
 * is assigned.
 */
package com.oh.app.modules.cpucooler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import androidx.appcompat.app.ActionBar;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.warmweather.home.PackageCache;
import com.quarivik.warmweather.home.PackageTracker;
import com.quarivik.warmweather.home.AlphaUpdateListener;
import com.quarivik.warmweather.home.AppProcessInfo;
import com.quarivik.warmweather.home.CpuScanEndListener;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.CpuItem;
import com.quarivik.warmweather.home.StatusBarHelper;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.BaseApplication;
import com.oh.app.R;
import com.oh.memory.process.models.AndroidAppProcess;
import com.oh.memory.process.models.Statm;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public final class CpuScanActivity extends AppCompatActivity {

    public ViewGroup rootView;
    public LottieAnimationView lottieView;
    /**
     * True only between onStart and onStop, and it gates the fade-out when the animation ends.
     */
    public boolean isStarted;

    /**
     * Cleared at the start of each scan and filled on the worker thread, then copied into
     * PackageTracker.items.
     */
    public final ArrayList<CpuItem> scannedItems = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the same push-arrival events as the detail screen: the hash selects a branch,
        // equals confirms it, and a missing content style is logged as Error.
        String intentType = "";
        String entryName = getIntent().getStringExtra("EXTRA_KEY_ENTRY_NAME");
        if (entryName == null) {
            entryName = "";
        }
        if (Intrinsics.areEqual(entryName, "Notification")) {
            String pushType = getIntent().getStringExtra("EXTRA_KEY_PUSH_TEST_CONTENT_STYLE");
            String segmentStyle = pushType != null ? pushType : "Error";
            String pushPendingIntentType = getIntent().getStringExtra("EXTRA_KEY_PUSH_PENDING_INTENT_TYPE");
            if (pushPendingIntentType != null) {
                intentType = pushPendingIntentType;
            }
            int hash = intentType.hashCode();
            if (hash != 181561510) {
                if (hash == 1034510986 && intentType.equals("Pending_Intent_Activity")) {
                    Analytics.logEvent("Push_Arrived", "Type", "Cpu", "Brand", Build.BRAND, "Segment_Style", segmentStyle);
                }
            } else if (intentType.equals("Pending_Intent_Broadcast")) {
                Analytics.logEvent("Push_Arrived_Broadcast", "Type", "Cpu", "Brand", Build.BRAND, "Segment_Style", segmentStyle);
            }
        }
        setContentView(R.layout.activity_cpu_scan);
        View viewFindViewById = findViewById(R.id.root_view);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "findViewById(R.id.root_view)");
        this.rootView = (ViewGroup) viewFindViewById;
        StatusBarHelper statusBarHelper = StatusBarHelper.INSTANCE;
        StatusBarHelper helper = StatusBarHelper.with(this);
        helper.transparent();
        helper.apply();
        StatusBarHelper statusBarHelper2 = StatusBarHelper.INSTANCE;
        ViewGroup viewGroup = this.rootView;
        if (viewGroup != null) {
            viewGroup.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);
            // Enables the up arrow; onOptionsItemSelected finishes the activity when it is
            // pressed.
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            View viewFindViewById2 = findViewById(R.id.lottie_view);
            Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "findViewById(R.id.lottie_view)");
            final LottieAnimationView lottie = (LottieAnimationView) viewFindViewById2;
            this.lottieView = lottie;
            AnimatorListenerAdapter animatorListenerAdapter = new AnimatorListenerAdapter() {
                /** The worker that runs the scan; onAnimationEnd waits for it. */
                public Thread scanThread;

                @Override
                public final void onAnimationStart(final Animator animation) {
                    // Called on the main thread, the callback hands itself to a worker thread, so
                    // the latch wait and package queries below block only that worker.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        // Re-enters this same method on a new thread. There the looper check
                        // fails, so the scan below runs off the main thread and the main-thread
                        // call returns at once.
                        scanThread = new Thread(() -> onAnimationStart(animation));
                        scanThread.start();
                        return;
                    }
                    // Cleared first so that a repeated animation start does not add duplicate
                    // items.
                    CpuScanActivity.this.scannedItems.clear();
                    PackageCache packageCache = PackageCache.INSTANCE;
                    HashMap<String, Object> mapFetchLaunchAbleAppInfoMap = new HashMap<>();
                    try {
                        // 等待可启动应用表加载完成
                        PackageCache.loadLatch.await();
                    } catch (Exception exc) {
                        exc.printStackTrace();
                        Thread.currentThread().interrupt();
                    } finally {
                        mapFetchLaunchAbleAppInfoMap.putAll(PackageCache.launchableAppInfoMap);
                    }
                    // Only packages found in this key set survive the filter applied after
                    // collection.
                    Set<String> keySet = mapFetchLaunchAbleAppInfoMap.keySet();
                    Intrinsics.checkNotNullExpressionValue(keySet, "OptPackageManager.fetchLaunchAbleAppInfoMap().keys");
                    List<AppProcessInfo> listRunningApp;
                    // On API 24 and above, no processes are read. Installed applications stand in
                    // for running ones, each with memory 0 and no pids.
                    if (Build.VERSION.SDK_INT >= 24) {
                        // 直接获取安装的 App
                        listRunningApp = new ArrayList<>();
                        PackageManager mPM = BaseApplication.context.getPackageManager();
                        // 获取所有安装的 APP
                        List<ApplicationInfo> applicationInfo = mPM.getInstalledApplications(PackageManager.GET_META_DATA);
                        for (ApplicationInfo app : applicationInfo) {
                            // 排除本应用，空 package
                            if (TextUtils.equals(app.packageName, BaseApplication.context.getPackageName()) || TextUtils.isEmpty(app.packageName)) {
                                continue;
                            }
                            // 只添加非系统且未停止的应用
                            if ((app.flags & (ApplicationInfo.FLAG_SYSTEM | ApplicationInfo.FLAG_STOPPED)) == 0) {
                                listRunningApp.add(new AppProcessInfo(app.packageName, 0));
                            }
                        }
                    } else {
                        listRunningApp = new ArrayList<>();
                        List<AndroidAppProcess> processes = new ArrayList<>();

                        // Below API 24, only directories under /proc with numeric names are kept;
                        // a name such as self fails parseInt and is skipped.
                        final File[] files = new File("/proc").listFiles();
                        for (File file : files) {
                            if (file.isDirectory()) {
                                int pid;
                                try {
                                    pid = Integer.parseInt(file.getName());
                                } catch (final NumberFormatException e) {
                                    continue;
                                }
                                try {
                                    // A directory whose AndroidAppProcess construction throws
                                    // either exception is skipped without stopping the loop.
                                    processes.add(new AndroidAppProcess(pid));
                                } catch (final AndroidAppProcess.b e) {
                                    continue;
                                } catch (final IOException e) {
                                    continue;
                                }
                            }
                        }
                        for (AndroidAppProcess appProcess : processes) {
                            try {
                                String procName = appProcess.a;
                                // Strips a process suffix, so com.example.app:remote and
                                // com.example.app count as the same package.
                                String pkgName = procName.split(":")[0];
                                // 排除本应用
                                if (TextUtils.equals(pkgName, BaseApplication.context.getPackageName())) {
                                    continue;
                                }
                                // 只有非系统应用才会添加
                                PackageManager pm = BaseApplication.context.getPackageManager();
                                boolean isSys = false;
                                try {
                                    // A package that cannot be found is treated as non-system and
                                    // kept.
                                    ApplicationInfo appInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
                                    isSys = (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
                                } catch (PackageManager.NameNotFoundException e) {
                                    e.printStackTrace();
                                    isSys = false;
                                }
                                if (isSys) {
                                    continue;
                                }
                                AppProcessInfo info = null;
                                // Several processes of one package merge into one AppProcessInfo,
                                // which gathers their values into pids and sums their memory.
                                for (AppProcessInfo item : listRunningApp) {
                                    if (TextUtils.equals(pkgName, item.packageName)) {
                                        info = item;
                                        break;
                                    }
                                }
                                if (info == null) {
                                    info = new AppProcessInfo(pkgName, appProcess.d);
                                    listRunningApp.add(info);
                                }
                                info.pids.add(appProcess.b);

                                Statm statm = new Statm(String.format(Locale.ENGLISH, "/proc/%d/statm", appProcess.b));
                                // Adds the statm entry at index 1 times 1024 to memorySize. For
                                // example, two processes with 2500 and 500 give 3,072,000.
                                info.memorySize += Long.parseLong(statm.b[1]) * 1024;
                                Formatter.formatFileSize(BaseApplication.context, Long.parseLong(statm.b[1]) * 1024);
                            } catch (Exception e) {
                                e.printStackTrace();
                                String message = "getRunningApp(), exception = " + e;
                            }
                        }
                    }

                    Intrinsics.checkNotNullExpressionValue(listRunningApp, "RunningAppUtils.getRunningApp()");
                    // Keeps, in order, only the running or installed apps whose package is in the
                    // launchable key set.
                    List<AppProcessInfo> listScanned = new ArrayList<>();
                    Iterator<AppProcessInfo> iterator = listRunningApp.iterator();
                    while (iterator.hasNext()) {
                        AppProcessInfo next = iterator.next();
                        AppProcessInfo info = next;
                        Intrinsics.checkNotNullExpressionValue(info, "it");
                        if (keySet.contains(info.packageName)) {
                            listScanned.add(next);
                        }
                    }
                    for (AppProcessInfo info : listScanned) {
                        ArrayList<CpuItem> arrayList = CpuScanActivity.this.scannedItems;
                        Intrinsics.checkNotNullExpressionValue(info, "info");
                        String packageName2 = info.packageName;
                        Intrinsics.checkNotNullExpressionValue(packageName2, "info.packageName");
                        arrayList.add(new CpuItem(packageName2, info));
                    }
                    {
                        // Replaces the shared static tracker state: items become this scan's
                        // results, and packageNames is rebuilt from them, so both always describe
                        // the same scan.
                        PackageTracker tracker = PackageTracker.INSTANCE;
                        ArrayList<CpuItem> scanned = CpuScanActivity.this.scannedItems;
                        Intrinsics.checkNotNullParameter(scanned, "items");
                        PackageTracker.items.clear();
                        PackageTracker.items.addAll(scanned);
                        PackageTracker.packageNames.clear();
                        for (CpuItem item : PackageTracker.items) {
                            PackageTracker.packageNames.add(item.packageName);
                        }

                    }

                }

                @Override
                public final void onAnimationEnd(Animator animation) {
                    // After onStop, the end of the animation does nothing, so no fade or hand-off
                    // happens.
                    if (CpuScanActivity.this.isStarted) {
                        try {
                            // The fade's end reads the scan's result.
                            scanThread.join();
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        // Fades from 1 to 0 over 400 ms; both listeners get this activity, and
                        // CpuScanEndListener is attached for the fade's end.
                        final ValueAnimator alphaAnim = ValueAnimator.ofFloat(1.0f, 0.0f);
                        Intrinsics.checkNotNullExpressionValue(alphaAnim, "alphaAnim");
                        alphaAnim.setDuration(400L);
                        alphaAnim.addUpdateListener(new AlphaUpdateListener(CpuScanActivity.this));
                        alphaAnim.addListener(new CpuScanEndListener(CpuScanActivity.this));
                        alphaAnim.start();
                    }
                }
            };
            lottie.addAnimatorListener(animatorListenerAdapter);
            Analytics.logEvent("cpu_scananim_viewed", null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rootView");
        throw null;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Marks the activity as visible, which allows the fade in onAnimationEnd to run.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        this.isStarted = false;
    }
}
