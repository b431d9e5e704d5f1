/*
 * Drives MainActivity's weather tab under Robolectric against a local WeatherServer that is given
 * a temporary folder holding one JSON file per region code. setUp resets the repository's static
 * state, writes the files (Rainford's with its clear condition turned to rain) and points the
 * repository at the server. Each test then saves its regions through start, which builds the
 * activity and waits until every region's weather has arrived. idle and await move the main looper
 * forward in 20 ms steps, and drag feeds synthetic touch streams, so views, animations and network
 * callbacks settle before the asserts run.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.main.home.view.CustomSwipeRefreshLayout;
import com.oh.app.modules.cityManager.CityManageActivity;
import com.oh.app.modules.share.ShareActivity;
import com.oh.app.repositories.region.Region;
import com.oh.app.repositories.region.Regions;
import com.oh.app.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import eu.davidea.flexibleadapter.items.IFlexible;

/** The weather tab from MainActivity's start: city pages, their updates, background, refresh and top bar. */
@RunWith(RobolectricTestRunner.class)
public class WeatherTabTest {
    /**
     * The first constructor argument is the code the weather files are named by; start saves
     * copies of these constants, and the tests compare page regions against them with
     * assertEquals.
     */
    static final Region SPRINGFIELD = new Region("101010100", "100010", "Springfield", "Springfield", 0, "Springfield");
    static final Region RAINFORD = new Region("101020100", "200010", "Rainford", "Rainford", 0, "Rainford");
    static final Region HILLVALE = new Region("101030100", "300010", "Hillvale", "Hillvale", 0, "Hillvale");
    private WeatherServer server;
    private File dir;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The application context and the repository's service and weather cache are static, so
        // they are reset here; otherwise weather fetched in an earlier test could satisfy start's
        // wait at once.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        WeatherRepository.service = null;
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        dir = Files.createTempDirectory("weathertab").toFile();
        // All three regions start from the same clear fixture; replaceFirst leaves the text
        // unchanged when the pattern is absent, so Rainford's rain relies on the fixture holding
        // exactly that clear condition text.
        String clear = new String(Files.readAllBytes(new File("src/test/resources/weather/101010100.json").toPath()), StandardCharsets.UTF_8);
        write(SPRINGFIELD, clear);
        write(HILLVALE, clear);
        write(RAINFORD, clear.replaceFirst("\"type\":\"0\",\"text\":\"Clear\"", "\"type\":\"8\",\"text\":\"Rain\""));
        // The server is given the folder, and the repository is then pointed at the server's URL
        // through WeatherRepositoryTest.configure.
        server = WeatherServer.start(dir, "");
        WeatherRepositoryTest.configure(server.url(), "");
        // With fine location granted, the location client stub's check for fine or coarse
        // permission passes instead of reporting a permission error.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @After
    public void tearDown() {
        server.stop();
        // AppConfig.config is static as well; a fresh map keeps values set during one test out of
        // the next.
        AppConfig.config = new LinkedHashMap<>();
    }

    private void write(Region region, String json) throws Exception {
        // Files are named by region code, e.g. 101010100.json for SPRINGFIELD, the same name as
        // the fixture it is copied from.
        Files.write(new File(dir, region.code + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Saves the regions, starts MainActivity and waits until each region's weather is in and shown. */
    private HomePageController start(Region... regions) {
        Regions saved = new Regions();
        for (Region region : regions) {
            // Copies are saved rather than the constants themselves, so RegionManager holds
            // separate objects; the tests still compare them with assertEquals.
            saved.list.add(new Region(region.code, region.nationalCode, region.name, region.displayName, 0, region.key));
        }
        RegionManager.saveRegions(saved);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first page's fragment is looked up by its pager tag, whose last part is the position
        // 0; its controller is what the tests inspect.
        HomePageController home = ((WeatherFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:2131298310:0")).controller;
        // Any region whose weather is still null keeps the wait going.
        await(() -> {
            for (Region region : regions) {
                if (WeatherRepository.getWeather(region.code) == null) {
                    return false;
                }
            }
            return true;
        });
        // A further 1.5 s of looper time lets posted UI updates and animations run before the test
        // reads the views.
        idle(1500);
        return home;
    }

    static void idle(long millis) {
        // Each 20 ms step runs the messages and animation frames due by then in turn; a length
        // that is not a multiple of 20 rounds up, e.g. idle(30) runs steps at 0 and 20, 40 ms in
        // all.
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    static void await(BooleanSupplier done) {
        // At most 1000 rounds, each with 20 ms of looper time plus 5 ms of real sleep so the
        // server and background threads get wall time too; the loop ends as soon as done is true.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            idle(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checking once more makes a condition still false after every round fail the test here.
        assertTrue(done.getAsBoolean());
    }

    /** A finger moving from (x0, y0) to (x1, y1) in 10 steps of 10 ms, then lifted. */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move lies a tenth further along: from 300 to 10, step 1 is at 300 + (10 - 300)
            // * 1 / 10 = 271, and step 10 lands on 10.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        // The lift comes 10 ms after the last move, at 110 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static String name(HomePageController home) {
        return home.binding.tvCityName.getText().toString();
    }

    @Test
    public void aPagePerSavedRegionAndSwipingMovesNameAndDot() {
        HomePageController home = start(SPRINGFIELD, RAINFORD);
        assertEquals(2, home.homePageAdapter.getCount());
        assertEquals(2, home.binding.pagerIndicator.pageCount);
        assertEquals("Springfield", name(home));
        assertEquals(SPRINGFIELD, home.homePageAdapter.pageHolders.get(0).region);
        assertEquals(RAINFORD, home.homePageAdapter.pageHolders.get(1).region);

        // A 290 px right-to-left drag across the pager turns to the next page.
        drag(home.binding.regionPager, 300, 100, 10, 100);
        idle(1000);
        assertEquals(1, home.binding.regionPager.getCurrentItem());
        assertEquals("Rainford", name(home));
        assertEquals(1, home.binding.pagerIndicator.currentPage);
        // The active region stays Springfield's code after the swipe; only the shown page, name
        // and dot change.
        assertEquals("101010100", RegionManager.getActiveRegion().code);
    }

    @Test
    public void pagesFollowTheSavedListAndDataChangesRebuildInPlace() {
        HomePageController home = start(SPRINGFIELD, RAINFORD);
        // Without cached weather a page still shows the realtime card (its lunar date) while fetching.
        assertTrue(home.homePageAdapter.pageHolders.get(0).buildItems(HILLVALE).get(0) instanceof RealtimeWeatherItem);
        // Adding a region appends a third page, and the pager moves to it, as the next asserts
        // expect.
        RegionManager.addCurrentRegion(HILLVALE);
        await(() -> WeatherRepository.getWeather(HILLVALE.code) != null);
        idle(1500);
        assertEquals(3, home.homePageAdapter.getCount());
        assertEquals(3, home.binding.pagerIndicator.pageCount);
        assertEquals(2, home.binding.regionPager.getCurrentItem());
        assertEquals("Hillvale", name(home));
        assertEquals(2, home.binding.pagerIndicator.currentPage);

        RegionWeatherView before = home.homePageAdapter.pageHolders.get(2);
        // The broadcast is limited to the app's package; afterwards index 2 holds a new
        // RegionWeatherView for the same region, and the pager keeps its position.
        activity.sendBroadcast(new Intent("weather.repository.ACTION_DATA_CHANGED").setPackage(activity.getPackageName()));
        idle(100);
        assertNotSame(before, home.homePageAdapter.pageHolders.get(2));
        assertEquals(HILLVALE, home.homePageAdapter.pageHolders.get(2).region);
        assertEquals(2, home.binding.regionPager.getCurrentItem());
    }

    @Test
    public void backgroundTakesTheShownCitysPaletteAndAnimations() {
        // Rainford comes first, so the opening page shows the rain background: the first animation
        // view playing and the second hidden.
        HomePageController home = start(RAINFORD, SPRINGFIELD);
        ViewWeatherBgBinding bg = home.binding.weatherBgView.getBinding();
        assertEquals(View.VISIBLE, bg.lottieView1.getVisibility());
        assertNotNull(bg.lottieView1.getComposition());
        assertTrue(bg.lottieView1.getProgress() > 0); // played (Robolectric caps the endless repeat)
        assertEquals(View.GONE, bg.lottieView2.getVisibility());
        assertGradient(home, R.color.rain_start, R.color.rain_end);

        // Index 1 is Springfield, whose clear weather hides the animation and takes the clear
        // gradient.
        home.binding.regionPager.setCurrentItem(1);
        idle(1000);
        assertEquals(View.GONE, bg.lottieView1.getVisibility());
        assertGradient(home, R.color.clear_start, R.color.clear_end);
    }

    private void assertGradient(HomePageController home, int start, int end) {
        int[] colors = home.binding.weatherBgView.gradient.getColors();
        assertEquals(ContextCompat.getColor(activity, start), colors[0]);
        assertEquals(ContextCompat.getColor(activity, end), colors[1]);
    }

    @Test
    public void pullPastTheHeaderReloadsTheRegionAndTheHeaderSlidesBack() throws Exception {
        HomePageController home = start(SPRINGFIELD);
        // The file is rewritten to 25 only after start has loaded 21, so only a reload can bring
        // 25 in.
        write(SPRINGFIELD, new String(Files.readAllBytes(new File(dir, SPRINGFIELD.code + ".json").toPath()),
                StandardCharsets.UTF_8).replaceFirst("\"temperature\":\"21\"", "\"temperature\":\"25\""));
        RegionWeatherView page = home.homePageAdapter.pageHolders.get(0);
        CustomSwipeRefreshLayout layout = page.binding.getRoot();

        drag(layout, 100, 10, 100, 40); // not past the header: slides back, no reload
        idle(300);
        assertEquals(0, layout.getScrollY());
        assertEquals(0, layout.tickState);
        assertEquals(activity.getString(R.string.home_refresh_pull), page.binding.refreshHeader.getText().toString());
        assertEquals("21", temperature());

        // A 200 px pull passes the header; the release text is already shown when the finger
        // lifts, before any looper time runs.
        drag(layout, 100, 10, 100, 210);
        assertEquals(activity.getString(R.string.home_refresh_release), page.binding.refreshHeader.getText().toString());
        // The wait ends only when the reloaded 25 is in, the layout has scrolled back to 0 and
        // tickState is 0 again.
        await(() -> "25".equals(temperature()) && layout.getScrollY() == 0 && layout.tickState == 0);
    }

    private static String temperature() {
        return WeatherRepository.getWeather(SPRINGFIELD.code).currentWeather.temperature;
    }

    @Test
    public void pastTheFirstCardTheBackBarShowsAndTakesEveryListToTheTop() {
        HomePageController home = start(SPRINGFIELD);
        RegionWeatherView page = home.homePageAdapter.pageHolders.get(0);
        List<IFlexible> cards = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            cards.add(new LifeIndexEntryItem(activity, new LifeIndexData(LifeIndex.of("sport"), "Card " + i, "Text")));
        }
        // Replacing the page's whole data set with forty entries makes the list long enough to
        // scroll 600 px past its first card.
        page.adapter.updateDataSet(cards);
        idle(100);
        page.binding.recyclerView.scrollBy(0, 600);
        idle(100);
        // The top area becomes INVISIBLE, not GONE, so it keeps its space while the back bar
        // shows.
        assertEquals(View.INVISIBLE, home.binding.topArea.getVisibility());
        assertEquals(View.VISIBLE, home.binding.backHomeLayout.getVisibility());

        // Clicking the back bar scrolls the list to position 0, resets the page's scrollOffset and
        // swaps the bars back.
        home.binding.backHomeLayout.performClick();
        idle(100);
        assertEquals(0, ((LinearLayoutManager) page.binding.recyclerView.getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(0, page.scrollOffset);
        assertEquals(View.VISIBLE, home.binding.topArea.getVisibility());
        assertEquals(View.GONE, home.binding.backHomeLayout.getVisibility());
    }

    @Test
    public void shareIconSharesTheCitysNameAndTemperature() {
        HomePageController home = start(SPRINGFIELD);
        home.binding.ivShare.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(SPRINGFIELD, share.getSerializableExtra("EXTRA_CURRENT_REGION"));

        // ShareActivity is built from that very intent; on setup it starts a chooser around an
        // ACTION_SEND and finishes itself.
        ShareActivity shareActivity = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        Intent chooser = shadowOf(shareActivity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The 21 is the clear fixture's temperature, the same value the pull test starts from.
        assertEquals("Springfield 21°", send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(shareActivity.isFinishing());
    }

    @Test
    public void addCityIconAndCityNameOpenTheCityManagerForResult() {
        HomePageController home = start(SPRINGFIELD);
        // getNextStartedActivityForResult takes each intent off the queue, so the second round
        // checks the second click's intent.
        for (View view : new View[]{home.binding.ivAddCity, home.binding.tvCityName}) {
            view.performClick();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(CityManageActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(1003, started.requestCode);
        }
    }
}
