/*
 * Checks that OptApplication's onCreate does different work depending on the process name it runs
 * under. Each test sets the process name and static flags, calls onCreate again, and reads the
 * results from statics and from the shadow application's registered receivers. Because all of this
 * state is static, each test resets what it asserts on, and @After clears the config.
 */
package com.oh.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.oh.ad.core.OhAds;
import com.oh.app.modules.push.GTLuckinActivity;
import com.quarivik.warmweather.home.AnalyticsReporter;
import com.quarivik.warmweather.home.AppConfig;
import com.quarivik.warmweather.home.CrashForwarder;
import com.quarivik.warmweather.home.DismissReceiver;
import com.quarivik.warmweather.home.LocalPushReceiver;
import com.quarivik.warmweather.home.NotificationInitializer;
import com.quarivik.warmweather.home.ScreenLockRegistry;
import com.quarivik.warmweather.home.WeChatHolder;
import com.quarivik.warmweather.home.WeChatRefreshReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import static org.robolectric.Shadows.shadowOf;

/** Job 1: OptApplication picks its work by process name. */
@RunWith(RobolectricTestRunner.class)
public class OptApplicationTest {
    /**
     * Robolectric creates the manifest's application, with its onCreate already run, before each
     * test. The cast requires that application to be OptApplication.
     */
    private final OptApplication app = (OptApplication) RuntimeEnvironment.getApplication();

    /**
     * Returns the classes of receivers whose filters match a bare intent for the action. Tests can
     * therefore compare types, in the order the shadow reports them, instead of instances.
     */
    private List<Class<?>> receiversFor(String action) {
        return shadowOf(app).getReceiversForIntent(new Intent(action)).stream()
                .map(receiver -> (Class<?>) receiver.getClass()).collect(Collectors.toList());
    }

    @Test
    public void mainProcessSetsUpAdsCrashPushAndWeather() {
        // Robolectric started the manifest's application in the main process.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashForwarder);
        assertTrue(OhAds.config.analytics instanceof AnalyticsReporter);
        assertTrue(PushManager.getInstance().initialized);
        assertSame(GTLuckinActivity.class, PushManager.getInstance().pushActivity);
        // In the main process exactly one receiver listens for the inner data-changed action, and
        // none listens for the lock-screen dismissal action.
        assertEquals(1, receiversFor("weather.repository.ACTION_DATA_CHANGED_INNER").size());
        assertTrue(receiversFor("app.intent.action.SMART_LOCKER_DISMISSED_2").isEmpty());
        // With a WeChat app id in the config the app registers with WeChat.
        assertTrue(receiversFor("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").isEmpty());
        // The config is changed after startup, and onCreate is run a second time so that it reads
        // the WeChat app id.
        AppConfig.config.put("WeChat", Map.of("AppID", "wx0123456789"));
        app.onCreate();
        assertTrue(WeChatHolder.api != null);
        assertEquals(List.of(WeChatRefreshReceiver.class),
                receiversFor("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }

    @Test
    public void serviceProcessRegistersLockScreenReceivers() {
        // The ":service" suffix on the package name selects the service process branch, which
        // registers the lock-screen receivers in the order asserted below.
        ShadowApplication.setProcessName(app.getPackageName() + ":service");
        app.onCreate();
        assertTrue(ScreenLockRegistry.listener != null);
        assertEquals(List.of(DismissReceiver.class, LocalPushReceiver.class),
                receiversFor("app.intent.action.SMART_LOCKER_DISMISSED_2"));
    }

    @Test
    public void helperProcessesTakeTheNotificationBranchWhateverTheConfig() {
        // Keep-alive switched off by config: helper processes still take the branch.
        AppConfig.config.put("Application", Map.of("Daemon", Map.of("Active", false)));
        // Both are cleared so the assertions show what this onCreate call did, not what the
        // startup call left behind.
        NotificationInitializer.config = null;
        PushManager.getInstance().initialized = false;
        ShadowApplication.setProcessName(app.getPackageName() + ":daemon");
        app.onCreate();
        assertTrue(NotificationInitializer.config.backgroundThreadEnabled);
        // The helper process leaves push setup undone and registers no lock-screen receivers.
        assertTrue(!PushManager.getInstance().initialized);
        assertTrue(receiversFor("app.intent.action.SMART_LOCKER_DISMISSED_2").isEmpty());
        // Rerunning as the main process leaves the notification config null, so that branch
        // belongs to helper processes only.
        ShadowApplication.setProcessName(app.getPackageName());
        NotificationInitializer.config = null;
        app.onCreate();
        assertNull(NotificationInitializer.config);
    }

    @After
    public void clearConfig() {
        AppConfig.config.clear();
    }
}
