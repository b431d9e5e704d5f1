/*
 * Tests WifiSecurityScanActivity with the Choreographer paused, so animations advance only when
 * the test steps the main looper in 16 ms frames. The speed worker downloads from a local
 * MockWebServer and publishes its result through NetworkUtils' static fields. setUp sets the SSID,
 * clears the speed text and download addresses, and enables Analytics so events appear in
 * ShadowLog under Analytics.TAG. tearDown unpauses the Choreographer, resets the static AppConfig
 * and shuts down the server if one was started. setSsid and throttledServer are package-visible so
 * the result test can reuse them.
 */
package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.os.Looper;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import com.oh.ad.core.nativead.OhNativeAdManager;
import com.oh.app.R;
import com.oh.app.modules.wifisecurity.view.ScanProgressBar;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.AppConfig;
import com.quarivik.warmweather.home.NetworkUtils;
import com.quarivik.warmweather.home.SizeFormatter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** Wi-Fi security scan: the scan itself, location off, and leaving through the retention dialog. */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityScanTest {
    /**
     * 1 MiB in bytes.
     */
    static final long MIB = 1024 * 1024;
    private MockWebServer server;

    /** A local server whose every path answers a long body at 1 MiB/s. */
    static MockWebServer throttledServer() throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // 64 KiB every 62,500 µs is 16 chunks a second, or 1 MiB/s; the 24 MiB body would
                // take about 24 s at that rate.
                return new MockResponse().setBody(new Buffer().write(new byte[(int) (24 * MIB)]))
                        .throttleBody(64 * 1024, 62500, TimeUnit.MICROSECONDS);
            }
        });
        server.start();
        return server;
    }

    static void setSsid(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is stored wrapped in quotes, while the screens are expected to show the bare
        // name.
        shadowOf(info).setSSID("\"" + ssid + "\"");
        shadowOf(NetworkUtils.INSTANCE.getWifiManager()).setConnectionInfo(info);
    }

    /** Advances the clock frame by frame (the paused Choreographer draws one frame per step). */
    static void idleFor(long millis) {
        // 16 ms steps with the last one shortened so the total is exactly millis; 4100 ms is 256
        // steps of 16 plus one of 4.
        for (long t = 0; t < millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - t)));
        }
    }

    @Before
    public void setUp() {
        ShadowChoreographer.setPaused(true); // animations move only as the test advances the clock
        // Analytics events are written to the log, where logged() and the permission test find
        // them.
        Analytics.init();
        Analytics.enable();
        setSsid("HomeNet");
        // Cleared so awaitSpeedText waits for this test's worker and not a value left by an
        // earlier test.
        NetworkUtils.speedText = "";
        // No download addresses by default, which the permission test shows produces a speed of 0.
        NetworkUtils.downloadUrls = Collections.emptySet();
    }

    @After
    public void tearDown() throws IOException {
        ShadowChoreographer.setPaused(false);
        AppConfig.config = new LinkedHashMap<>();
        // Only the download test starts a server.
        if (server != null) {
            server.shutdown();
        }
    }

    private static void setLocation(boolean on) {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(on);
    }

    private static ActivityController<WifiSecurityScanActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        return Robolectric.buildActivity(WifiSecurityScanActivity.class,
                new Intent(app, WifiSecurityScanActivity.class)).setup();
    }

    private static void awaitSpeedText() throws InterruptedException {
        // Polls for up to 300 × 100 ms of real time, because the worker runs on its own thread
        // regardless of the paused looper.
        for (int i = 0; i < 300 && NetworkUtils.speedText.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertFalse("the speed worker finished", NetworkUtils.speedText.isEmpty());
    }

    @Test
    public void scanTimesDownloadsThenFadesIntoTheResult() throws Exception {
        server = throttledServer();
        // Points the speed worker at the throttled local server.
        NetworkUtils.downloadUrls = Collections.singleton(server.url("/big.apk").toString());
        setLocation(true);
        WifiSecurityScanActivity activity = launch().get();
        assertEquals(View.VISIBLE, activity.scanningSubtitleView.getVisibility());
        assertEquals("Wi-Fi: HomeNet", activity.scanningSubtitleView.getText().toString());
        // Opening the scan preloads the in-app native ad placement.
        assertTrue(OhNativeAdManager.INSTANCE.preloads.contains("NativeInApp:1"));
        assertTrue(activity.rotateView.getAnimation() instanceof RotateAnimation); // the spinning shadow

        idleFor(4100); // the scan starts with the first frame, ~0.1 s in
        ScanProgressBar bar = activity.findViewById(R.id.scanning_progress_bar);
        // About 4 s into the 8 s scan, so progress is near half.
        assertEquals(0.5f, bar.progress, 0.03f);
        assertFalse(activity.isFinishing());

        awaitSpeedText();
        // The measured speed must be within 0.2 MiB/s of the throttle rate.
        assertEquals(MIB, NetworkUtils.speed, 0.2 * MIB);
        // The speed text is the formatted byte count followed by "/s".
        assertEquals(SizeFormatter.INSTANCE.format(NetworkUtils.speed, true) + "/s", NetworkUtils.speedText);
        idleFor(4500); // 8.6 s in: the 8 s scan and the 0.24 s fade are over
        // Once the fade ends, the scan starts the result screen and finishes itself, with the
        // progress bar fully transparent.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiSecurityDetailActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals(0f, bar.getAlpha(), 0.001f);
    }

    @Test
    public void locationOffAsksForPermissionAndThePermissionResultStartsTheScan() throws Exception {
        // With location off the screen requests coarse location and does not start the scan
        // animation or the subtitle.
        setLocation(false);
        WifiSecurityScanActivity activity = launch().get();
        assertEquals(Manifest.permission.ACCESS_COARSE_LOCATION,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(activity.scanningAnimator.isStarted());
        assertEquals(View.GONE, activity.scanningSubtitleView.getVisibility());

        // A granted result starts the animator and logs that location authority was off; the
        // subtitle stays hidden.
        activity.onRequestPermissionsResult(0, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertEquals(View.GONE, activity.scanningSubtitleView.getVisibility());
        assertTrue(activity.scanningAnimator.isStarted());
        assertTrue(ShadowLog.getLogsForTag(Analytics.TAG).stream()
                .anyMatch(log -> log.msg.equals("wifisecurity_anim_viewed location_authority_status=No")));
        // the workers ran too: with no download address the speed is 0
        awaitSpeedText();
        // With no download address the worker still completes and reports zero bytes per second.
        assertEquals("0 B/s", NetworkUtils.speedText);
    }

    private static Dialog back(WifiSecurityScanActivity activity) {
        activity.onBackPressed();
        return ShadowDialog.getLatestDialog();
    }

    private static boolean logged(String line) {
        return ShadowLog.getLogsForTag(Analytics.TAG).stream().anyMatch(log -> log.msg.equals(line));
    }

    @Test
    public void leavingGoesThroughTheRetentionDialog() {
        setLocation(false); // no scan runs: only the dialog is under test
        WifiSecurityScanActivity activity = launch().get();
        // Up is consumed and, like back, shows the retention dialog and logs its view event.
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(logged("RestrainAlert_Viewed Type=WifiScan"));
        // Dialog texts are compared with the literal strings the layout shows.
        assertEquals("Wi-Fi检测即将完成", ((TextView) dialog.findViewById(R.id.titleLabel)).getText().toString());
        assertEquals("继续", ((TextView) dialog.findViewById(R.id.okButton)).getText().toString());
        // Continue dismisses the dialog and keeps the screen; the dialog is offered once, so the
        // next back leaves.
        dialog.findViewById(R.id.okButton).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(logged("RestrainAlert_ContinueButton_Clicked Type=WifiScan"));
        activity.onBackPressed(); // the second time leaves
        assertTrue(activity.isFinishing());

        activity = launch().get();
        dialog = back(activity);
        // Close dismisses the dialog, keeps the screen and logs its own event.
        dialog.findViewById(R.id.closeImageView).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        assertTrue(logged("RestrainAlert_Closed Type=WifiScan"));

        activity = launch().get();
        dialog = back(activity);
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.cancelButton)).getText().toString());
        // Cancel finishes the screen and logs the cancel event.
        dialog.findViewById(R.id.cancelButton).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(logged("RestrainAlert_Canceled Type=WifiScan"));

        ActivityController<WifiSecurityScanActivity> controller = launch();
        dialog = back(controller.get());
        // Stopping the activity dismisses a dialog still on screen.
        controller.pause().stop();
        assertFalse(dialog.isShowing());

        // With RestrainDisabled set under Application/Modules, back finishes at once: the latest
        // dialog is still the one from the previous case, so no new dialog was created.
        Map<String, Object> modules = new LinkedHashMap<>();
        modules.put("RestrainDisabled", true);
        AppConfig.config.put("Application", new LinkedHashMap<>(Map.of("Modules", modules)));
        activity = launch().get();
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
        assertNotNull(before);
    }
}
