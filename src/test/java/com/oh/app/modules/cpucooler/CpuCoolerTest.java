/*
 * Robolectric tests for the clean tab's tools grid, the CPU cooler scan and detail screens, and
 * the done page, run against a shadowed package manager, battery, connectivity and activity
 * manager. Before each test exactly one launchable app is installed and PackageTracker's static
 * lists are emptied, because the scan fills PackageTracker.items and packageNames and the detail
 * screen reads and toggles them. Screens are chained by taking the intent one screen started and
 * building the next activity from it. awaitNext alternates main-looper idling with real sleeps
 * because part of the loading runs off the main thread. AppConfig.config is static, so it is
 * replaced after every test to keep one test's configuration out of the next.
 */
package com.oh.app.modules.cpucooler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.clean.board.ModulesView;
import com.oh.app.modules.donepage.DonePagePreActivity;
import com.oh.app.modules.donepage.DonePageUtils;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;
import com.quarivik.warmweather.home.AppConfig;
import com.quarivik.warmweather.home.AppStorage;
import com.quarivik.warmweather.home.DrawFragment;
import com.quarivik.warmweather.home.PackageTracker;
import com.quarivik.warmweather.home.SessionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

/** The clean tab's tools grid, the CPU cooler (scan, list, cool down, retention dialog) and the done page. */
@RunWith(RobolectricTestRunner.class)
public class CpuCoolerTest {
    /**
     * Package name of the one fake app; tracker entries and the package the cool-down kills are
     * both compared against it.
     */
    private static final String GAME = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void installGame() {
        // Installed before every test, so it is there whenever the launcher-app list first loads.
        ApplicationInfo info = new ApplicationInfo();
        info.packageName = GAME;
        info.name = "Game";
        // Zero clears every ApplicationInfo flag, FLAG_SYSTEM included, so the app is an ordinary
        // installed app.
        info.flags = 0;
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = GAME;
        packageInfo.applicationInfo = info;
        shadowOf(app.getPackageManager()).installPackage(packageInfo);
        // A MAIN/LAUNCHER intent filter on this component lets a launcher-activity query resolve
        // to the app; withNoAppsTheScanEndsOnTheDonePageShowingItsParam deletes the package to get
        // an empty result.
        ComponentName launcher = new ComponentName(GAME, GAME + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        // These lists are static and outlive each activity, so a previous test's scan or selection
        // would otherwise still be present; the listener is nulled so no callback into a dead
        // activity remains.
        PackageTracker.items.clear();
        PackageTracker.packageNames.clear();
        PackageTracker.onCheckedChange = null;
    }

    @After
    public void clearConfig() {
        AppConfig.config = new LinkedHashMap<>();
    }

    @Test
    public void gridShowsSixToolsAndTheBatteryBadgeOnlyBelowTheThreshold() {
        // Builds {Application: {Modules: {HomePageRedBadge: {LowBatteryPercentage: 15}}}}, which
        // sets the battery threshold at 15.
        AppConfig.config = nested(15, "Application", "Modules", "HomePageRedBadge", "LowBatteryPercentage");
        battery(14);
        ModulesView grid = openGrid();
        // Expected left-to-right order of the six holders; slot 4 is the CPU cooler and slot 5 the
        // battery saver.
        String[] titles = {"Boost", "Wi-Fi security", "Security", "App manager", "CPU cooler", "Battery saver"};
        for (int i = 0; i < 6; i++) {
            assertEquals(titles[i], grid.holders.get(i).titleLabel.getText().toString());
        }
        // At 14 % against a threshold of 15, the battery saver's badge shows and the CPU cooler's
        // stays hidden.
        assertEquals(View.VISIBLE, grid.holders.get(5).redBadgeLabel.getVisibility());
        assertEquals(View.GONE, grid.holders.get(4).redBadgeLabel.getVisibility());

        // A new grid is built after the level changes; at exactly 15 the badge is gone, so only
        // levels strictly below the threshold show it.
        battery(15);
        assertEquals(View.GONE, openGrid().holders.get(5).redBadgeLabel.getVisibility());
    }

    @Test
    public void gridTapsOpenTheCpuCoolerAndWifiSecurityOnlyOnWifiTheOthersJustLog() {
        ModulesView grid = openGrid();
        Activity activity = grid.getActivity();
        shadowOf(activity).clearNextStartedActivities(); // the start's own (permission request)
        // Slot 4 opens the scan screen directly, without any network check.
        grid.holders.get(4).itemView.performClick();
        assertEquals(CpuScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With Wi-Fi as the active network, slot 1 starts the Wi-Fi scan.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        grid.holders.get(1).itemView.performClick();
        assertEquals(WifiSecurityScanActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // With only a mobile network, slot 1 starts nothing and shows the not-connected toast
        // instead.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        grid.holders.get(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(app.getString(R.string.wifi_security_wifi_not_connected_toast), ShadowToast.getTextOfLatestToast());

        // The remaining four tools start no activity.
        for (int slot : new int[]{0, 2, 3, 5}) {
            grid.holders.get(slot).itemView.performClick();
        }
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void cpuScanListsTheLaunchableUserAppsAllSelectedThenOpensTheListAndUpFinishes() {
        CpuScanActivity scan = Robolectric.buildActivity(CpuScanActivity.class).setup().get();
        Intent next = awaitNext(scan);
        assertEquals(CpuDetailActivity.class.getName(), next.getComponent().getClassName());
        // The scan publishes its result through PackageTracker: one item for the installed app,
        // and its name among the selected packages.
        assertEquals(1, PackageTracker.items.size());
        assertEquals(GAME, PackageTracker.items.get(0).packageName);
        assertTrue(PackageTracker.packageNames.contains(GAME));
        // The scan fades its root view to fully transparent before handing over, and it finishes
        // itself.
        assertEquals(0f, scan.rootView.getAlpha(), 0f);
        assertTrue(scan.isFinishing());
        // The scan time is stored only when apps were found; the no-apps test expects 0 here.
        assertTrue(AppStorage.Companion.get("PREF_FILE_NAME_CPU_COOLER").getLong("PREF_KEY_LAST_SCAN_TIME", 0L) > 0L);

        CpuScanActivity again = Robolectric.buildActivity(CpuScanActivity.class).setup().get();
        // A second scan is opened just to check the up arrow, and that the home menu item finishes
        // the screen.
        assertTrue((again.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        again.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(again.isFinishing());
    }

    @Test
    public void coolDownKillsTheSelectedAppsFadesToGreenAndOpensTheDonePage() {
        CpuDetailActivity detail = openDetail();
        RecyclerView list = detail.recyclerView;
        // Adapter position 0 is the header with the count and the select-all control; position 1
        // is the app row.
        TextView count = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_app_count);
        assertEquals("1 app", count.getText().toString());
        CheckBox check = list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_selected);
        assertTrue(check.isChecked());
        // Unchecking the only app leaves nothing selected, which turns the bottom button
        // non-positive and disabled; checking it again re-enables it.
        check.performClick();
        assertFalse(detail.bottomButtonLayout.positive);
        assertFalse(detail.bottomButtonLayout.getFlashButton().isEnabled());
        check.performClick();
        assertTrue(detail.bottomButtonLayout.getFlashButton().isEnabled());

        // The cool-down hides the bottom bar; 2000 ms of looper time lets the background fade to
        // green and the done page start.
        detail.bottomButtonLayout.getFlashButton().performClick();
        assertEquals(View.GONE, detail.bottomButtonLayout.getVisibility());
        idle(2000);
        assertEquals(app.getColor(R.color.primary_green_top), ((android.graphics.drawable.ColorDrawable) detail.rootView.getBackground()).getColor());
        Intent done = shadowOf(detail).getNextStartedActivity();
        assertEquals(DonePagePreActivity.class.getName(), done.getComponent().getClassName());
        // The done page receives a DoneParam whose title is the CPU cooler's toolbar title.
        assertEquals(app.getString(R.string.cpu_cooler_toolbar_title), ((DonePageUtils.DoneParam) done.getSerializableExtra("EXTRA_KEY_DONE_PAGE_PARAM")).title);
        assertTrue(detail.isFinishing());
        AppStorage prefs = AppStorage.Companion.get("PREF_FILE_NAME_CPU_COOLER");
        assertTrue(prefs.getLong("PREF_KEY_LAST_CLEAN_TIME", 0L) > 0L);
        // Both the clean time and the current session id are stored, so the last cool-down can be
        // tied to this session.
        assertEquals(SessionUtils.getSessionId(), prefs.getInt("PREF_KEY_LAST_CLEAN_SESSION_ID", -1));
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // The kill is not finished on the main thread when the done page starts, so this polls up
        // to 100 × 10 ms of real time for the shadow activity manager to record it.
        for (int i = 0; i < 100 && shadowOf(activityManager).getBackgroundPackage() == null; i++) {
            sleep();
        }
        assertEquals(GAME, shadowOf(activityManager).getBackgroundPackage());
    }

    @Test
    public void selectAllClearsAFullSelectionAndFillsAnyOther() {
        CpuDetailActivity detail = openDetail();
        View selectAll = detail.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_select_all);
        // With every app selected, select-all clears the selection; idling 100 ms lets the list
        // rebind before the checkbox is read, and a second click selects all again.
        selectAll.performClick();
        assertTrue(PackageTracker.packageNames.isEmpty());
        assertFalse(detail.bottomButtonLayout.positive);
        idle(100);
        CheckBox check = detail.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cb_selected);
        assertFalse(check.isChecked());
        selectAll.performClick();
        assertTrue(PackageTracker.packageNames.contains(GAME));
        assertTrue(detail.bottomButtonLayout.positive);
    }

    @Test
    public void backShowsTheRetentionDialogOnceContinueCoolsCloseStaysCancelFinishes() {
        CpuDetailActivity closed = openDetail();
        closed.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog title is compared with the literal string the layout shows.
        assertEquals("手机温度过高", ((TextView) dialog.findViewById(R.id.titleLabel)).getText().toString());
        // Closing dismisses the dialog without leaving; the dialog is offered once only, so the
        // next back finishes the screen and shows no new dialog.
        dialog.findViewById(R.id.closeImageView).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(closed.isFinishing());
        closed.onBackPressed(); // once only: the second back finishes
        assertTrue(closed.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        CpuDetailActivity continued = openDetail();
        // Clicking the toolbar's ImageButton routes up through the same retention dialog as back.
        for (int i = 0; i < continued.toolbar.getChildCount(); i++) { // the toolbar's up arrow
            if (continued.toolbar.getChildAt(i) instanceof ImageButton) {
                continued.toolbar.getChildAt(i).performClick();
            }
        }
        // Continue runs the cool-down, which hides the bottom bar just as the flash button does.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        assertEquals(View.GONE, continued.bottomButtonLayout.getVisibility());

        CpuDetailActivity cancelled = openDetail();
        cancelled.onBackPressed();
        // Cancel leaves the screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelButton).performClick();
        assertTrue(cancelled.isFinishing());
    }

    @Test
    public void withNoAppsTheScanEndsOnTheDonePageShowingItsParam() {
        // Without the package no launchable app exists, so the scan skips the list, goes straight
        // to the done page and leaves the scan time unset.
        shadowOf(app.getPackageManager()).deletePackage(GAME);
        CpuScanActivity scan = Robolectric.buildActivity(CpuScanActivity.class).setup().get();
        Intent next = awaitNext(scan);
        assertEquals(DonePagePreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0L, AppStorage.Companion.get("PREF_FILE_NAME_CPU_COOLER").getLong("PREF_KEY_LAST_SCAN_TIME", 0L));

        // The done page built from the scan's own intent shows the CPU cooler title, its result
        // text and done_icon_2.
        DonePagePreActivity done = Robolectric.buildActivity(DonePagePreActivity.class, next).setup().get();
        assertEquals(app.getString(R.string.cpu_cooler_toolbar_title), ((TextView) done.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(app.getString(R.string.cpu_result_desc_content), ((TextView) done.findViewById(R.id.tv_subtitle)).getText().toString());
        ImageView icon = done.findViewById(R.id.iv_icon);
        assertEquals(R.drawable.done_icon_2, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    private ModulesView openGrid() {
        // Switches MainActivity's pager to page 3 and idles so the fragment is attached before it
        // is looked up by its pager tag.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.binding.viewPager.setCurrentItem(3);
        idle(100);
        DrawFragment fragment = (DrawFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:2131298310:3");
        return fragment.requireView().findViewById(R.id.modules_view);
    }

    /** The detail list as the scan opens it. */
    private CpuDetailActivity openDetail() {
        CpuScanActivity scan = Robolectric.buildActivity(CpuScanActivity.class).setup().get();
        // The detail screen is built from the intent the scan started, so it sees the scan's
        // results; the 100 ms idle lays out the list so view holders exist.
        CpuDetailActivity detail = Robolectric.buildActivity(CpuDetailActivity.class, awaitNext(scan)).setup().get();
        idle(100);
        return detail;
    }

    /** Runs the clock in short steps until the screen starts the next one (the Lottie loads on a worker). */
    private static Intent awaitNext(Activity activity) {
        Intent next = null;
        // At most 100 rounds of 100 ms looper time plus a 10 ms real sleep, about 10 s simulated;
        // if nothing has started by then, assertNotNull fails the test.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(100);
            sleep();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        return next;
    }

    private void battery(int percent) {
        // Sets the capacity property the grid's badge check compares against the threshold.
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent);
    }

    private static Map<String, Object> nested(Object value, String... path) {
        // Wraps the value from the last key outward, so path[0] becomes the outermost key.
        Object inner = value;
        for (int i = path.length - 1; i >= 0; i--) {
            Map<String, Object> map = new LinkedHashMap<>();
            map.put(path[i], inner);
            inner = map;
        }
        @SuppressWarnings("unchecked")
        Map<String, Object> result = (Map<String, Object>) inner;
        return result;
    }

    private static void idle(long millis) {
        // Runs every main-looper task that falls due within the given time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void sleep() {
        try {
            // The real 10 ms sleep gives worker threads time to run; an interruption becomes an
            // AssertionError so the test fails instead of going on.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
