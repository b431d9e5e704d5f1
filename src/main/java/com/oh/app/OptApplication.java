/*
 * Sets up the app separately in each process that Android starts it in, choosing the work by the
 * current process name. Outside the ":daemon", ":assist" and ":partner" processes, onCreate
 * installs a crash forwarder and starts the ad SDK. The notification and background-thread setup
 * runs in those three sub-processes, and elsewhere only when two remote session flags allow it.
 * After that, the main process loads features, regions, weather, WeChat and push, while the
 * ":service" process wires up lock-screen listeners and receivers. TraceCompat sections bracket
 * each stage so it shows up in system traces, and attachBaseContext installs MultiDex before
 * onCreate runs.
 */
package com.oh.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.TraceCompat;
import androidx.multidex.MultiDex;

import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.AnalyticsReporter;
import com.quarivik.warmweather.home.BackgroundThreadTask;
import com.quarivik.warmweather.home.BaseApplication;
import com.quarivik.warmweather.home.ChannelInfo;
import com.quarivik.warmweather.home.ChargingLockManager;
import com.quarivik.warmweather.home.ChargingLockOpenedListener;
import com.quarivik.warmweather.home.CrashConfig;
import com.quarivik.warmweather.home.CrashForwarder;
import com.quarivik.warmweather.home.DelayedInitializer;
import com.quarivik.warmweather.home.DismissReceiver;
import com.quarivik.warmweather.home.FeatureConfig;
import com.quarivik.warmweather.home.HourlyTimerTask;
import com.quarivik.warmweather.home.IdleInitializer;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.LocalPushReceiver;
import com.quarivik.warmweather.home.LockListener;
import com.quarivik.warmweather.home.MainLooperTask;
import com.quarivik.warmweather.home.NotificationCreator;
import com.quarivik.warmweather.home.NotificationInitializer;
import com.quarivik.warmweather.home.PrefsFactory;
import com.quarivik.warmweather.home.ProcessUtils;
import com.quarivik.warmweather.home.RegionManager;
import com.quarivik.warmweather.home.ScreenLockOpenedListener;
import com.quarivik.warmweather.home.ScreenLockRegistry;
import com.quarivik.warmweather.home.SessionUtils;
import com.quarivik.warmweather.home.WeChatHolder;
import com.quarivik.warmweather.home.WeChatRefreshReceiver;
import com.quarivik.warmweather.home.WeatherRepository;
import com.igexin.sdk.PushManager;
import com.oh.ad.core.OhAds;
import com.oh.app.modules.push.GTLuckinActivity;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Method;
import java.util.Timer;

public final class OptApplication extends BaseApplication {

    // Runs HourlyTimerTask right away and then once an hour on a daemon timer.
    public static final void startHourlyTimer(OptApplication application) {
        new Timer(true).schedule(new HourlyTimerTask(), 0L, 3600000L);
    }

    /**
     * True only when the process name equals the package name plus one of the three suffixes, so
     * the main and ":service" processes give false. Intrinsics.areEqual compares without throwing,
     * so a null process name also gives false.
     */
    public final boolean isSubProcess() {
        String processName = ProcessUtils.getCurrentProcessName();
        return Intrinsics.areEqual(processName, getPackageName() + ":daemon")
                || Intrinsics.areEqual(processName, getPackageName() + ":assist")
                || Intrinsics.areEqual(processName, getPackageName() + ":partner");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TraceCompat.beginSection("Opt_App_Application_InitCommon");
        // Crash forwarding and ads are set up only in the main, ":service" and any other
        // non-sub-process processes.
        if (!isSubProcess()) {
            // Crash
            CrashConfig.enabled = false;
            // postAtFrontOfQueue places the task ahead of every message already queued on the main
            // looper, so it runs at the very next loop iteration.
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(MainLooperTask.INSTANCE);
            // The old default handler is read before being replaced and handed to the forwarder,
            // so the forwarder wraps it. Reversing these steps would give the forwarder itself.
            Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            CrashForwarder crashForwarder = new CrashForwarder(defaultHandler);
            Thread.setDefaultUncaughtExceptionHandler(crashForwarder);
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

            // Ads
            OhAds ads = OhAds.INSTANCE;
            // Every field is set before ads.init so the SDK sees the finished config, with
            // AnalyticsReporter as its event sink.
            OhAds.Config adsParams = new OhAds.Config(null);
            adsParams.debug = false;
            AnalyticsReporter analytics = new AnalyticsReporter();
            adsParams.analytics = analytics;
            ads.init(this, adsParams);
        }
        // Notification
        if (isSubProcess() || (SessionUtils.isActive(true, "Application", "Daemon", "Active")
                && SessionUtils.isActive(true, "Application", "Daemon", "ChannelActive", ChannelInfo.channel()))) {
            NotificationInitializer.Config config = new NotificationInitializer.Config();
            config.keepAliveEnabled = true;
            config.daemonEnabled = true;
            config.backgroundThreadEnabled = true;
            NotificationCreator notificationCreator = new NotificationCreator();
            config.notificationCreator = notificationCreator;
            // Published as the shared config before the background thread starts and before
            // DelayedInitializer.init().
            NotificationInitializer.config = config;
            // The flag is set a few lines above, so as written this branch is always taken.
            if (config.backgroundThreadEnabled) {
                Thread thread = new Thread(BackgroundThreadTask.INSTANCE);
                thread.setPriority(Thread.MAX_PRIORITY);
                thread.start();
            }
            // Delayed
            DelayedInitializer.INSTANCE.init();
        }
        // Closes the InitCommon section on the same thread that opened it, because TraceCompat
        // sections nest last-in, first-out.
        TraceCompat.endSection();
        // Only the process named exactly after the package, the main process, runs this block.
        if (TextUtils.equals(ProcessUtils.getCurrentProcessName(), getPackageName())) {
            // Main
            TraceCompat.beginSection("Opt_App_Application_InitMain");
            FeatureConfig.init();
            TraceCompat.beginSection("Opt_App_Application_InitRegion");
            RegionManager.loadCountries();
            TraceCompat.endSection();
            TraceCompat.beginSection("Opt_App_Application_InitWeather");
            WeatherRepository.init();
            TraceCompat.endSection();

            // WeChat
            Context context = BaseApplication.context;
            String appId = SessionUtils.getString("", "WeChat", "AppID");
            // The WeChat API is created, registered and given a refresh receiver only when the
            // configured AppID is non-empty.
            if (!(appId.length() == 0)) {
                IWXAPI wxapi = WXAPIFactory.createWXAPI(context, appId, false);
                WeChatHolder.api = wxapi;
                // createWXAPI can return null, and then registration is skipped but the refresh
                // receiver is still registered.
                if (wxapi != null) {
                    wxapi.registerApp(appId);
                }
                IntentFilter intentFilter = new IntentFilter(
                        "com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
                context.registerReceiver(new WeChatRefreshReceiver(appId), intentFilter);
            }

            // Push; registerPushActivity is not public, so it is invoked by reflection
            try {
                // Any failure, whether a missing method, denied access or an exception thrown
                // inside, is caught and printed, so push initialization below still runs. The
                // activity is registered before initialize.
                Method registerPushActivity = PushManager.class
                        .getDeclaredMethod("registerPushActivity", Context.class, Class.class);
                registerPushActivity.setAccessible(true);
                registerPushActivity.invoke(PushManager.getInstance(), this, GTLuckinActivity.class);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            PushManager.getInstance().initialize(this);
            Analytics.init();
            TraceCompat.endSection();
        } else if (TextUtils.equals(ProcessUtils.getCurrentProcessName(), getPackageName()
                + ":service")) {
            // Service
            TraceCompat.beginSection("Opt_App_Application_InitService");
            FeatureConfig.initService();
            RegionManager.loadCountries();
            WeatherRepository.init();
            ScreenLockRegistry.listener = new LockListener();
            ScreenLockOpenedListener lockOpenListener = new ScreenLockOpenedListener(null);
            // Both observers watch keys in the "screen_lock" preference store, one for the screen
            // lock and one for the charging lock.
            PrefsFactory.Companion.observe("screen_lock", "IS_SCREEN_LOCK_OPENED",
                    lockOpenListener);
            ChargingLockOpenedListener chargingLockOpenListener = new ChargingLockOpenedListener(null);
            PrefsFactory.Companion.observe("screen_lock",
                    "MMKV_KEY_IS_CHARGING_LOCK_OPENED", chargingLockOpenListener);
            ChargingLockManager.INSTANCE.init();
            BroadcastReceiver dismissReceiver = new DismissReceiver();
            IntentFilter intentFilter = new IntentFilter(
                    "app.intent.action.SMART_LOCKER_DISMISSED_2");
            // A registerReceiver call on the Application, so the receiver lives as long as the
            // process.
            registerReceiver(dismissReceiver, intentFilter);

            // Idle
            Looper.myQueue().addIdleHandler(new IdleInitializer(this));
            // This second receiver is for the same action as DismissReceiver, so one broadcast
            // reaches both of them.
            BroadcastReceiver localPushReceiver = new LocalPushReceiver();
            BaseApplication.application.registerReceiver(localPushReceiver,
                    new IntentFilter("app.intent.action.SMART_LOCKER_DISMISSED_2"));
            TraceCompat.endSection();
        }
        // Runs in every process, sub-processes included, and the main process reaches it again
        // after the call inside its own block.
        Analytics.init();
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files. It must happen here, before onCreate touches any class
        // that may live in them.
        MultiDex.install(base);
    }
}
