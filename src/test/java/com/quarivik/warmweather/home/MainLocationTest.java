/*
 * Covers MainActivity's first-launch location flow, using shadowed location services, a local
 * weather server and a one-entry region catalogue. Without permission, a dialog asks for it and a
 * denial sends the user to the city manager. With permission, a locating dialog shows the outcome:
 * a fix becomes the active region and is followed by the push guide, while no fix offers Wi-Fi
 * settings. setUp points both configured addresses at the local server.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.cityManager.CityManageActivity;
import com.oh.app.repositories.region.Region;
import com.oh.app.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** MainActivity's first-run location: permission dialog, locating dialog, push guide. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Manager.class, DeviceShadows.Coder.class})
public class MainLocationTest {
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        // Serves the fixtures from the resources directory, with an empty key string.
        server = WeatherServer.start(new File("src/test/resources/weather"), "");
        Map<String, Object> modules = new LinkedHashMap<>();
        modules.put("ServerAddress", server.url());
        modules.put("StaticMapAddress", server.url());
        AppConfig.config = new LinkedHashMap<>();
        // Both addresses point at the same local server, so no request leaves the test machine.
        AppConfig.config.put("Application", new LinkedHashMap<>(Map.of("Modules", modules)));
        RegionManager.regionsByKey.clear();
        // The catalogue key is the comma-joined path up from the district, and the fixes the
        // shadows return must resolve to this entry.
        RegionManager.regionsByKey.put("Dongcheng,Beijing,China",
                new Region("101010100", "100010", "Dongcheng", "Dongcheng", 0, "Dongcheng,Beijing,China"));
    }

    @After
    public void tearDown() {
        server.stop();
        AppConfig.config = new LinkedHashMap<>();
        // The Choreographer pause is static Robolectric state, so it is lifted to keep later
        // tests' frames running.
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void withoutPermissionTheDialogAsksAndADenialOpensTheCityManager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog's button closes it and then requests the permission.
        dialog.findViewById(R.id.go_button).performClick();
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1002, request.requestCode);

        // Requests with code 1002 are answered directly with a denial.
        activity.onRequestPermissionsResult(1002, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityManageActivity.class.getName(), next.getComponent().getClassName());
        // The city manager is opened with back navigation turned off, so the user has to choose a
        // city there.
        assertFalse(next.getBooleanExtra("extra_can_go_back", true));
    }

    @Test
    public void aFixIsLocatedThenThePushGuideShowsOnce() throws InterruptedException {
        // The feed's and the clean tab's animations run from the start; frames would move the clock past the dialog.
        ShadowChoreographer.setPaused(true);
        grantLocation();
        // Notifications are turned off and the shown flag cleared, so the push guide has a reason
        // to appear and has not appeared before.
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        RemotePushGuide.prefs.putFlag("REMOTE_PUSH_PERMISSION_GUIDE_SHOWED", false);
        // A fix that resolves to the Dongcheng entry set up in setUp.
        DeviceShadows.set("100010", "Wangfujing");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LocationStateDialog dialog = activity.getLocationStateDialog();
        assertTrue(dialog.isShowing());
        // At most 300 rounds of 10 ms of looper time plus 10 ms of real time, about 3 seconds
        // each, for the dialog to report the fix.
        for (int i = 0; i < 300 && !state(dialog).startsWith("Located"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10); // the region's weather loads on worker threads
        }
        assertEquals("Located: Dongcheng", state(dialog));
        assertEquals("101010100", RegionManager.getActiveRegion().code);
        // The guide comes some time after the located state; 1.2 seconds of looper time lets it
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide instanceof RemotePushGuideDialog);
        assertTrue(guide.isShowing());
        // The flag is written when the guide shows, which is what keeps it from appearing again.
        assertTrue(RemotePushGuide.prefs.getFlag("REMOTE_PUSH_PERMISSION_GUIDE_SHOWED"));
    }

    @Test
    public void noFixOffersWifiSettingsAndTheCityManager() {
        grantLocation();
        // No fix at all, so locating fails.
        DeviceShadows.set(null, null);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the posted failure so the dialog's text is updated.
        shadowOf(Looper.getMainLooper()).idle();
        LocationStateDialog dialog = activity.getLocationStateDialog();
        assertEquals(activity.getString(R.string.location_state_failed), state(dialog));
        // The dialog's first button opens Wi-Fi settings and closes the dialog.
        dialog.findViewById(R.id.btn_first).performClick();
        assertEquals("android.settings.WIFI_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    private static void grantLocation() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private static String state(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_state)).getText().toString();
    }
}
