/*
 * Tests the clean tab's header and the junk scan behind it. The scan is started from
 * MainActivity's page 3 or from a standalone CleanViewModel, runs in a bound CleanService, and
 * reports through the static JunkScanCache. That cache is shared by all code and tests, so @Before
 * clears it along with the saved scan prefs. Time is advanced by idling the paused main looper,
 * and worker-thread scans are awaited by polling pendingCount.
 */
package com.oh.app.modules.clean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.clean.center.HomeMainView;
import com.oh.app.modules.clean.center.clean.CenterView;
import com.oh.app.modules.junkclean.JunkCleanActivity;
import com.oh.app.view.GradientView;
import com.oh.clean.CleanService;
import com.quarivik.warmweather.home.AppStorage;
import com.quarivik.warmweather.home.CleanAnimationListener;
import com.quarivik.warmweather.home.CleanServiceHolder;
import com.quarivik.warmweather.home.CleanViewModel;
import com.quarivik.warmweather.home.DrawFragment;
import com.quarivik.warmweather.home.JunkScanCache;
import com.quarivik.warmweather.home.ScanStartTask;
import com.quarivik.warmweather.home.SessionUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/** The clean tab's header: page, junk scan, press/tap, junk clean; and the scan's rules. */
@RunWith(RobolectricTestRunner.class)
public class CleanHomeTest {
    /**
     * The junk files are kept so a test can check their deletion, and the controller so a test can
     * destroy the activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private File externalJunk1;
    private File externalJunk2;
    private File cacheFile;
    private ActivityController<MainActivity> controller;

    @Before
    public void reset() {
        // The scan result saved in these prefs would otherwise be reused by a later test's scan.
        app.getSharedPreferences("opt_junk_clean", Context.MODE_PRIVATE).edit().clear().commit();
        JunkScanCache.listeners.clear();
        JunkScanCache.pendingCount.set(0);
        JunkScanCache.totalSize.set(0L);
        JunkScanCache.lastNotifyTime = 0L;
        JunkScanCache.storageInfoList.clear();
        JunkScanCache.systemJunkList.clear();
        JunkScanCache.appJunkList.clear();
        JunkScanCache.adJunkList.clear();
        CleanServiceHolder.service = null;
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4000 total minus 1500 available leaves 2500 in use, which is the size of the memory item
        // expected in every scan total.
        memory.totalMem = 4000L;
        memory.availMem = 1500L;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
    }

    @Test
    public void headerShowsOnePageWhoseButtonBreathesInRipples() {
        HomeMainView header = openCleanTab().homeMainView;
        // The single page shows its title at full opacity and hides both page dots.
        assertEquals(1f, header.titleContainer.getAlpha(), 0f);
        assertEquals(0f, header.dotView1.getAlpha(), 0f);
        assertEquals(0f, header.dotView2.getAlpha(), 0f);
        assertEquals(1, header.pagerAdapter.getCount());
        assertSame(header.viewPager, header.homeCleanView.getParent());

        // Robolectric plays each animation through at once (and a repeat only once).
        CenterView button = header.homeCleanView.centerView;
        // The range and the alpha bound below are checked loosely, because a played-through
        // animation leaves values between its start and end points.
        assertTrue(button.getScaleX() > 1.09f && button.getScaleX() < 1.22f);
        assertTrue(header.homeCleanView.ripplesStarted);
        header.homeCleanView.rippleView.breath1Animator.setCurrentPlayTime(500L);
        int alpha = header.homeCleanView.rippleView.ring1Alpha;
        assertTrue(alpha > 0 && alpha <= 89);
    }

    @Test
    public void scanCountsUpToTheCacheFilesAndTheMemoryItemThenARerunReusesIt() throws IOException {
        writeJunk();
        bindCleanService();
        CleanViewModel page = openCleanTab().homeMainView.homeCleanView;
        awaitScan();

        // 1000 and 2000 bytes in the external cache, 500 in the internal cache, and 2500 of memory
        // make 6000.
        long total = 1000L + 2000L + 500L + 2500L;
        assertEquals(total, JunkScanCache.totalSize.get());
        assertEquals(total, page.displayedSize);
        assertEquals(Formatter.formatShortFileSize(app, total), page.centerView.titleLabel.getText().toString());
        // Found junk turns the icon and both hexagon images red.
        assertEquals(page.centerView.smallIconView.redColor, page.centerView.smallIconView.currentColor);
        assertEquals(R.drawable.main_center_hexagon_red, shadowOf(((ImageView) page.centerView.findViewById(R.id.background_image_view)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.main_center_hexagon_red_up, shadowOf(((ImageView) page.centerView.findViewById(R.id.background_up_image_view)).getDrawable()).getCreatedFromResId());
        assertEquals(app.getString(R.string.clean_junk_found), page.descLabel.getText().toString());
        assertFalse(page.scanView.scanning);
        assertFalse(page.sizeAnimator.isStarted());
        AppStorage storage = AppStorage.Companion.get("opt_junk_clean");
        // The total is saved as LAST_SCAN_SIZE in the opt_junk_clean store, which later scans and
        // the clean screen read.
        assertEquals(total, storage.getLong("LAST_SCAN_SIZE", -1L));
        assertEquals(2, JunkScanCache.systemJunkList.size());
        assertEquals(2, JunkScanCache.storageInfoList.size());

        // The same session: the saved result comes back, though the cache has grown since.
        write(new File(app.getExternalCacheDir(), "c.tmp"), 700);
        JunkScanCache.systemJunkList.clear();
        JunkScanCache.storageInfoList.clear();
        CleanViewModel again = openCleanTab().homeMainView.homeCleanView;
        idle(1000);
        assertEquals(total, again.displayedSize);
        assertEquals(2, JunkScanCache.systemJunkList.size());
        assertEquals(0, JunkScanCache.pendingCount.get());
    }

    @Test
    public void pressScalesTheButtonAndATapAfterTheScanOrDetailsOpensTheJunkList() throws IOException {
        writeJunk();
        bindCleanService();
        DrawFragment fragment = openCleanTab();
        CenterView button = fragment.homeMainView.homeCleanView.centerView;
        awaitScan();
        // Pressing shrinks the breathing button to 1.068 within 150 ms. Releasing, after 300 ms,
        // brings it to 1.116 and opens the junk list.
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, button));
        idle(150);
        assertEquals(1.068f, button.getScaleX(), 0.001f);
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, button));
        idle(300);
        assertEquals(1.116f, button.getScaleX(), 0.001f);
        Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(JunkCleanActivity.class.getName(), opened.getComponent().getClassName());

        fragment.homeMainView.detailLabel.performClick();
        opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(JunkCleanActivity.class.getName(), opened.getComponent().getClassName());

        // Closed within 3.1 s of a release, the screen leaves the button still.
        button.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, button));
        button.dispatchTouchEvent(event(MotionEvent.ACTION_UP, button));
        controller.pause().stop().destroy();
        assertFalse(button.handler.hasMessages(0)); // no breathing restart is left to run
        assertFalse(button.breathAnimator.isStarted());
    }

    @Test
    public void cleanDeletesTheFoundFilesSweepsThenTheHeaderShowsZeroInGreen() throws IOException {
        writeJunk();
        bindCleanService();
        DrawFragment fragment = openCleanTab();
        CleanViewModel page = fragment.homeMainView.homeCleanView;
        awaitScan();
        fragment.homeMainView.detailLabel.performClick();
        Intent opened = shadowOf(fragment.requireActivity()).getNextStartedActivity();

        JunkCleanActivity clean = Robolectric.buildActivity(JunkCleanActivity.class, opened).setup().get();
        // The categories add up to the total: 3000 + 3000 + 0 + 0 = 6000.
        assertEquals(clean.getString(R.string.junk_clean_total, Formatter.formatShortFileSize(clean, 6000L)), text(clean, R.id.tv_total_size));
        assertEquals(clean.getString(R.string.junk_clean_system_junk, Formatter.formatShortFileSize(clean, 3000L)), text(clean, R.id.tv_system_junk));
        assertEquals(clean.getString(R.string.junk_clean_app_cache, Formatter.formatShortFileSize(clean, 3000L)), text(clean, R.id.tv_app_cache));
        assertEquals(clean.getString(R.string.junk_clean_app_junk, Formatter.formatShortFileSize(clean, 0L)), text(clean, R.id.tv_app_junk));
        assertEquals(clean.getString(R.string.junk_clean_ad_junk, Formatter.formatShortFileSize(clean, 0L)), text(clean, R.id.tv_ad_junk));

        // Deletion happens during the click, so the files are gone before any idling. The screen
        // stays open until its 1600 ms sweep reaches progress 1, then finishes and saves a size of
        // 0.
        clean.findViewById(R.id.btn_clean).performClick();
        assertFalse(externalJunk1.exists());
        assertFalse(externalJunk2.exists());
        assertFalse(cacheFile.exists());
        assertFalse(clean.isFinishing());
        idle(1600);
        assertEquals(1f, clean.scanPoleView.progress, 0f);
        assertTrue(clean.isFinishing());
        assertEquals(0L, AppStorage.Companion.get("opt_junk_clean").getLong("LAST_SCAN_SIZE", -1L));

        // About 500 ms more lets the header animate down to 0 and switch to green and the
        // clean-phone text.
        idle(500);
        assertEquals(0L, page.displayedSize);
        assertEquals(Formatter.formatShortFileSize(app, 0L), page.centerView.titleLabel.getText().toString());
        assertEquals(page.centerView.smallIconView.greenColor, page.centerView.smallIconView.currentColor);
        assertEquals(app.getString(R.string.clean_phone_clean), page.descLabel.getText().toString());
    }

    @Test
    public void sizeStepsClampToTheTargetAndStopOnlyOnceTheScanHasEnded() {
        CleanViewModel page = page();
        CleanAnimationListener step = new CleanAnimationListener(page);
        page.scanView.scanning = true;
        page.centerView.setScanning(true);
        // A single animation step is enough here; the step listener is called by hand instead of
        // by the animator.
        page.targetSize = 2_000_000L; // a 4 MiB step overshoots
        page.sizeAnimator.start();
        step.onAnimationUpdate(page.sizeAnimator);
        assertEquals(2_000_000L, page.displayedSize);
        assertTrue(page.scanView.scanning);
        // While the scan view still scans, reaching the target does not stop the animator.
        assertTrue(page.sizeAnimator.isStarted());

        page.isScanning = false;
        page.targetSize = 0L; // after a clean: a negative gap also ends at the target
        step.onAnimationUpdate(page.sizeAnimator);
        assertEquals(0L, page.displayedSize);
        assertFalse(page.scanView.scanning);
        assertFalse(page.centerView.scanning);
        assertFalse(page.sizeAnimator.isStarted());
    }

    /**
     * A result saved by another session counts as fresh for 30 minutes. At 29 minutes it is
     * reused, with nothing pending and no service bound. At 31 minutes four scans start, and two
     * service connections are bound.
     */
    @Test
    public void anOtherSessionsResultIsReusedForThirtyMinutesThenScannedAgain() {
        AppStorage storage = AppStorage.Companion.get("opt_junk_clean");
        storage.putInt("LAST_SCAN_SESSION_ID", SessionUtils.getSessionId() + 1);
        storage.putLong("LAST_SCAN_TIME", System.currentTimeMillis() - 29 * 60_000L);
        new ScanStartTask(page()).run();
        assertEquals(0, JunkScanCache.pendingCount.get());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        storage.putInt("LAST_SCAN_SESSION_ID", SessionUtils.getSessionId() + 1);
        storage.putLong("LAST_SCAN_TIME", System.currentTimeMillis() - 31 * 60_000L);
        new ScanStartTask(page()).run();
        assertEquals(4, JunkScanCache.pendingCount.get());
        assertEquals(2, shadowOf(app).getBoundServiceConnections().size());
    }

    @Test
    public void withoutTheScanServiceTheTimeoutEndsTheScanWithTheMemoryItem() {
        CleanViewModel page = page();
        new ScanStartTask(page).run();
        // After 29 s the two rule scans are done but two service scans are still pending. The
        // further 1.1 s, 30.1 s in all, passes the timeout, which ends the scan with only the
        // 2500-byte memory item.
        idle(29_000);
        assertEquals(2, JunkScanCache.pendingCount.get()); // the rule scans end at once
        assertTrue(page.isScanning);
        idle(1_100);
        assertEquals(0, JunkScanCache.pendingCount.get());
        assertEquals(2500L, AppStorage.Companion.get("opt_junk_clean").getLong("LAST_SCAN_SIZE", -1L));
        assertFalse(page.isScanning);
        assertEquals(2500L, page.targetSize);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real path bounds
    public void aResizedButtonDrawsOneIconAndOneHexagonAtTheNewSize() {
        // One view is laid out at the large size first and then at the small size, while the fresh
        // view only ever gets the small size. Equal bounds show that the first size's path was
        // replaced, not added to.
        CleanViewModel page = page();
        CleanViewModel fresh = page();
        page.centerView.smallIconView.layout(0, 0, 72, 72);
        page.rippleView.layout(0, 0, 800, 800);
        for (CleanViewModel each : new CleanViewModel[]{page, fresh}) {
            each.centerView.smallIconView.layout(0, 0, 36, 36);
            each.rippleView.layout(0, 0, 400, 400);
        }
        assertEquals(bounds(fresh.centerView.smallIconView.path), bounds(page.centerView.smallIconView.path));
        assertEquals(bounds(fresh.rippleView.basePath), bounds(page.rippleView.basePath));
    }

    private static RectF bounds(Path path) {
        RectF bounds = new RectF();
        // With exact true the bounds follow the curves themselves rather than their control
        // points.
        path.computeBounds(bounds, true);
        return bounds;
    }

    /** A clean page outside any window, for the scan's rules. */
    private CleanViewModel page() {
        // The theme wrapper supplies AppTheme's attributes to views built with a context that has
        // no window and no activity.
        Context context = new ContextThemeWrapper(app, R.style.AppTheme);
        return new CleanViewModel(context, new GradientView(context, null), new TextView(context), new TextView(context));
    }

    private DrawFragment openCleanTab() {
        // Stores the controller in the field, so a test can later drive the activity's lifecycle.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Page 3 is the clean tab; the 100 ms idle lets the fragment be created before it is
        // looked up by its position tag.
        activity.binding.viewPager.setCurrentItem(3);
        idle(100);
        return (DrawFragment) activity.getSupportFragmentManager().findFragmentByTag("android:switcher:2131298310:3");
    }

    private void bindCleanService() {
        // Later bindService calls for CleanService receive this running service's binder, so the
        // scan reaches a real service.
        CleanService service = Robolectric.setupService(CleanService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, CleanService.class), service.onBind(null));
    }

    private void writeJunk() throws IOException {
        // Sizes 1000, 2000 and 500 bytes, which make up the 3500-byte file part of the 6000 total.
        externalJunk1 = write(new File(app.getExternalCacheDir(), "a.tmp"), 1000);
        externalJunk2 = write(new File(app.getExternalCacheDir(), "b.tmp"), 2000);
        cacheFile = write(new File(app.getCacheDir(), "c.tmp"), 500);
    }

    private static File write(File file, int size) throws IOException {
        // Writes size zero bytes, replacing any earlier content of the file.
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    /** Runs the main looper in short steps while the service scans on its worker threads. */
    private static void awaitScan() {
        // Up to 300 rounds of a 10 ms looper step plus a 5 ms real sleep. It then asserts that
        // nothing is pending and idles another second so the header's animations can settle.
        for (int i = 0; i < 300 && JunkScanCache.pendingCount.get() > 0; i++) {
            idle(10);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(0, JunkScanCache.pendingCount.get());
        idle(1000);
    }

    private static MotionEvent event(int action, CenterView button) {
        long now = SystemClock.uptimeMillis();
        // Both the down time and the event time are now, and the event lands at the button's
        // center, inside its bounds.
        return MotionEvent.obtain(now, now, action, button.getWidth() / 2f, button.getHeight() / 2f, 0);
    }

    private static String text(JunkCleanActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task that falls due
        // within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
