/*
 * Tests the app update flow against a loopback HTTP server that serves a small APK. Setting an
 * Update block in AppConfig offers version 2. The daily dialog records when it last appeared and
 * stays hidden for the rest of that day. A check from the profile row either reports that the app
 * is up to date or downloads the APK, opens the install-permission setting and guide, and then the
 * installer once installs are allowed. waitFor alternates real sleeps with looper time because the
 * checks and the download run on other threads.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.permission.PermissionGuideActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Job 6: the daily update dialog pops at most once a day; the profile row checks by hand and installs. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final byte[] APK = "placeholder apk".getBytes();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port; offerVersion2 reads the port back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", exchange -> {
            // The body length is set exactly, so the download gets a known size.
            exchange.sendResponseHeaders(200, APK.length);
            exchange.getResponseBody().write(APK);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stop() {
        // Stops at once with no delay. Clearing the config means the next test has no update on
        // offer unless it sets one.
        server.stop(0);
        AppConfig.config.clear();
    }

    private void offerVersion2() {
        // Map.of builds fixed maps, so each call replaces the whole Application entry.
        AppConfig.config.put("Application", Map.of("Update", Map.of("VersionCode", 2, "VersionName", "2.0",
                "DownloadUrl", "http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk")));
    }

    /** Runs the main looper until the condition holds (work on other threads posts back to it). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 1000 rounds of 10 ms real sleep and 100 ms of looper time, about 10 seconds of
        // waiting, before the test fails.
        for (int i = 0; i < 1000; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        fail("timed out");
    }

    private static boolean updateDialogShowing() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                && dialog.findViewById(android.R.id.button1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void dailyDialogPopsOnceADay() throws Exception {
        offerVersion2();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(UpdateCheckTest::updateDialogShowing);
        // The first appearance stores its time, which the next launch reads.
        assertNotEquals(0L, UpdateConfig.getPrefs().getLong(AppUpdater.PREF_KEY_POP_TIME, 0L));

        // Clears the record of dialogs, so a dialog from the first launch cannot answer the check
        // below.
        ShadowDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        // On the same day, the second launch shows no update dialog.
        assertTrue(ShadowDialog.getLatestDialog() == null || !updateDialogShowing());
    }

    @Test
    public void profileRowChecksByHandThenDownloadsAndInstalls() throws Exception {
        // The daily dialog has popped today already.
        UpdateConfig.getPrefs().putLong(AppUpdater.PREF_KEY_POP_TIME, System.currentTimeMillis());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ProfileFragment profile = null;
        // Picks the ProfileFragment out of the main pager's fragments; the test relies on it being
        // present after setup.
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProfileFragment) {
                profile = (ProfileFragment) fragment;
            }
        }
        View row = profile.requireView().findViewById(R.id.rl_check_update);
        // Throws away the activities started at launch, so later drains show only what the update
        // flow opens.
        drain(activity);

        row.performClick();
        // The row is enabled again once the check has finished; with no update offered, the check
        // ends in a toast.
        waitFor(row::isEnabled);
        assertEquals(activity.getString(R.string.update_is_latest), ShadowToast.getTextOfLatestToast());

        offerVersion2();
        row.performClick();
        waitFor(UpdateCheckTest::updateDialogShowing);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        // Installs from this app are not allowed yet: the setting and the guide open.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        List<Intent> opened = drain(activity);
        // The list is newest first, so the setting was opened before the guide on top of it.
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, opened.get(1).getAction());
        assertEquals(PermissionGuideActivity.class.getName(), opened.get(0).getComponent().getClassName());
        // The APK was downloaded for version 2 before the permission was asked for.
        assertTrue(UpdateConfig.apkFile(activity, 2).isFile());
        PermissionGuideActivity guide = Robolectric.buildActivity(PermissionGuideActivity.class, opened.get(0)).setup().get();
        // The guide is ready once its animation has loaded and is drawn on a software layer.
        waitFor(() -> guide.lottieView.getComposition() != null
                && guide.lottieView.getLayerType() == View.LAYER_TYPE_SOFTWARE);

        // Once allowed, the main screen comes forward and the installer opens on the APK.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        // Gives 1.5 seconds of looper time for the app to notice the new permission.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        opened = drain(activity);
        assertEquals(MainActivity.class.getName(), opened.get(1).getComponent().getClassName());
        Intent install = opened.get(0);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI for the APK rather than a file path.
        assertEquals("content", install.getData().getScheme());
    }

    /** The activities started so far, the latest first. */
    private static List<Intent> drain(MainActivity activity) {
        List<Intent> started = new ArrayList<>();
        // Each call removes the most recent intent, so the loop empties the queue in newest-first
        // order.
        for (Intent intent; (intent = shadowOf(activity).getNextStartedActivity()) != null; ) {
            started.add(intent);
        }
        return started;
    }
}
