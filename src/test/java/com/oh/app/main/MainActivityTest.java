/*
 * Exercises MainActivity through Robolectric controllers: the tab bar and pager, recreation, the
 * launch placement, switching tabs by broadcast and by alert extra, module jumps through
 * EnterActivity, and the back and quit ad behaviour. Static state such as AppConfig, the placement
 * weights and the junk size is set by tests and put back afterwards. Fragments are found by the
 * tag FragmentPagerAdapter gives each page, whose last segment is the page position.
 */
package com.oh.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;


import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;
import com.oh.app.enter.EnterActivity;
import com.oh.app.modules.junkclean.JunkCleanActivity;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.AppConfig;
import com.quarivik.warmweather.home.DrawFragment;
import com.quarivik.warmweather.home.ForecastFragment;
import com.quarivik.warmweather.home.JunkScanCache;
import com.quarivik.warmweather.home.LaunchPlacementConfig;
import com.quarivik.warmweather.home.MainTabView;
import com.quarivik.warmweather.home.PlacementConfig;
import com.quarivik.warmweather.home.PlacementItem;
import com.quarivik.warmweather.home.ProfileFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @After
    public void clearConfig() {
        // Replaced with a new map, not cleared, because one test assigns a map of its own to
        // AppConfig.config.
        AppConfig.config = new LinkedHashMap<>();
    }

    @Test
    public void fiveTabsFollowThePagerAndSurviveRecreate() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TabLayout tabs = controller.get().binding.tabLayout;
        assertEquals(5, tabs.getTabCount());
        assertEquals("Clean", tab(tabs, 3).binding.titleLabel.getText().toString());
        // A tab counts as lit when its Lottie view is visible. Moving the pager to page 2 moves
        // the lit state from tab 0 to tab 2.
        assertTrue(lit(tabs, 0));
        controller.get().binding.viewPager.setCurrentItem(2);
        assertTrue(lit(tabs, 2));
        assertFalse(lit(tabs, 0));

        MainActivity first = controller.get();
        controller.recreate();
        MainActivity recreated = controller.get();
        // Compares by identity against every registered receiver, so the first instance's
        // switch-tab receiver must be unregistered by the time recreate finishes.
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver == first.getSwitchTabReceiver());
        }
        assertEquals(5, recreated.binding.tabLayout.getTabCount());
        // After recreation the restored pager still holds the right fragment types at positions 3
        // and 4.
        assertTrue(recreated.getSupportFragmentManager().findFragmentByTag("android:switcher:2131298310:3") instanceof DrawFragment);
        assertTrue(recreated.getSupportFragmentManager().findFragmentByTag("android:switcher:2131298310:4") instanceof ProfileFragment);
    }

    @Test
    public void launchContentShowsFromTheSecondOpenWhenThePlacementYieldsOne() {
        // The placement config is static, and this test mutates its weight map in place and
        // restores it at the end.
        PlacementConfig<PlacementItem> placement = LaunchPlacementConfig.getPlacementConfig();
        HashMap<String, Double> weights = new HashMap<>();
        weights.put("JunkClean", 0.0);
        weights.put("CpuCooler", 0.0);
        placement.setContentWeightMap(weights);
        assertNull(placement.fetchValidContent()); // no weight above 0
        weights.put("JunkClean", 2.0);
        weights.put("CpuCooler", 1.0);
        // With weights 2 for JunkClean and 1 for CpuCooler but a junk size of 0, JunkClean is not
        // chosen, so CpuCooler is the content returned.
        JunkScanCache.totalSize.set(0L);
        assertEquals("CpuCooler", placement.fetchValidContent().contentId()); // no junk found
        Analytics.init();
        Analytics.enable();
        // The launch count and the last show time are zeroed, so the next open counts as the first
        // one.
        LaunchPlacementConfig.INSTANCE.getPrefs().putInt("PREF_KEY_APP_LAUNCH_AMOUNT", 0);
        LaunchPlacementConfig.INSTANCE.getPrefs().putLong("PREF_KEY_LAST_SHOW_CONTENT_TIME", 0L);

        Robolectric.buildActivity(MainActivity.class).setup();
        // The first open only counts the launch, to 1, and shows nothing.
        assertEquals(1, LaunchPlacementConfig.INSTANCE.getPrefs().getInt("PREF_KEY_APP_LAUNCH_AMOUNT", 0));
        assertEquals(0, viewedJunkClean());
        JunkScanCache.totalSize.set(1024L); // junk found and not cleaned
        // On the second open, with 1024 bytes of junk, JunkClean is chosen and its activity
        // starts, which logs one view event.
        MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(JunkCleanActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, viewedJunkClean());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, viewedJunkClean()); // within 4 hours of the last show
        // Empty weights and zero junk are put back, because both are static and would affect later
        // tests.
        placement.setContentWeightMap(new HashMap<>());
        JunkScanCache.totalSize.set(0L);
    }

    private static long viewedJunkClean() {
        // Counts the matching messages logged under Analytics.TAG. The log accumulates during the
        // test, so each assertion reads a running total.
        return ShadowLog.getLogsForTag(Analytics.TAG).stream().filter(log -> log.msg.equals("AppLaunch_JunkClean_Viewed")).count();
    }

    @Test
    public void switchTabBroadcastAndAlertSelectTheForecastSubPage() {
        // The broadcast asks for tab 1 and sub page 3. Idling the looper delivers it before the
        // assertions.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ForecastFragment forecast = awaitForecast(activity);

        activity.sendBroadcast(new Intent("ACTION_SWITCH_TAB").putExtra("EXTRA_TAB_INDEX", 1).putExtra("EXTRA_SUB_PAGE_INDEX", 3));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(3, forecast.presenter.currentPage);

        activity.binding.viewPager.setCurrentItem(0);
        // An alert extra of EXTRA_TO_TOMORROW selects tab 1 and sub page 2. The 150 ms idle lets
        // the delayed page selection run.
        Intent alert = new Intent(activity, MainActivity.class).putExtra("EXTRA_KEY_FROM_ALERT", "EXTRA_TO_TOMORROW");
        MainActivity fromAlert = Robolectric.buildActivity(MainActivity.class, alert).setup().get();
        ForecastFragment alertForecast = awaitForecast(fromAlert);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        assertEquals(1, fromAlert.binding.viewPager.getCurrentItem());
        assertEquals(2, alertForecast.presenter.currentPage);
    }

    @Test
    public void moduleJumpColdStartGoesThroughEnterAndShowsTheHomeInterstitial() {
        // Consent is recorded, so EnterActivity takes the splash path without showing its dialog.
        EnterActivity.prefs.putFlag(EnterActivity.PREF_KEY_PRIVACY_AGREED, true);
        Intent jump = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("EXTRA_KEY_JUMP_TO_MODULE", "JunkClean");
        // A module jump on a cold start first sends the user to EnterActivity.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, jump).setup();
        Intent toEnter = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(EnterActivity.class.getName(), toEnter.getComponent().getClassName());

        EnterActivity enter = Robolectric.buildActivity(EnterActivity.class, toEnter).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EnterActivity.SPLASH_MILLIS));
        Intent back = shadowOf(enter).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // The intent EnterActivity returns is delivered to the existing MainActivity. Afterwards
        // the jump extra has been removed from it, and the home interstitial placement is showing
        // a dialog.
        main.newIntent(back);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(back.hasExtra("EXTRA_KEY_JUMP_TO_MODULE"));
        assertEquals("InterstitialHome", main.get().getHomeInterstitialAd().placement);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backTipThenQuitAdWhoseCloseFinishes() {
        // The first back press shows a tip toast and keeps the activity. The second shows the quit
        // ad dialog. The activity finishes only once that dialog is dismissed and the looper has
        // run.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.main_back_tip), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        assertFalse(activity.isFinishing());
        ad.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondBackFinishesAtOnceWhenConfigTurnsTheQuitAdOff() {
        // Builds Application, Ads, SpecialAd, default, MainQuit, ShowAd set to false. The second
        // back press then finishes at once and shows no new dialog, so the latest dialog stays the
        // one seen before.
        AppConfig.config = nested(false, "Application", "Ads", "SpecialAd", "default", "MainQuit", "ShowAd");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog before = ShadowDialog.getLatestDialog();
        activity.onBackPressed();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    static ForecastFragment awaitForecast(MainActivity activity) {
        // Waits at most 200 rounds of idle plus a 10 ms sleep. It returns the fragment even when
        // the presenter is still null, so a timeout shows up as a failure in the caller.
        ForecastFragment fragment = (ForecastFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:2131298310:1");
        // The forecast layout is inflated on a worker thread; its presenter comes after that.
        for (int i = 0; i < 200 && fragment.presenter == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return fragment;
    }

    static MainTabView tab(TabLayout tabs, int index) {
        return (MainTabView) tabs.getTabAt(index).getCustomView();
    }

    static boolean lit(TabLayout tabs, int index) {
        return tab(tabs, index).binding.lottieView.getVisibility() == View.VISIBLE;
    }

    static Map<String, Object> nested(Object value, String... path) {
        // Builds from the innermost key outward. For example, nested(false, "A", "B") gives
        // {B=false} when i is 1, then {A={B=false}} when i is 0. With no path the value itself is
        // cast to Map, so a non-map value throws ClassCastException.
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
}
