/*
 * Drives MainActivity's Forecast tab against a local weather server and checks what it renders:
 * the city header, one title per forecast day, each day's detail and forty-day cards, and the
 * broadcasts that move or reload it. Each test saves a region, loads its weather into
 * WeatherRepository's cache, opens tab 1, and then reads views through the WeatherPagerController
 * that the fragment exposes. The day pages are RecyclerViews whose holders exist only after a full
 * measure and layout, so every check that follows a change first idles the main looper and calls
 * layOut again. The last test draws MoonView on its own into a bitmap and counts shaded pixels.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.main.forecast.views.MoonView;
import com.oh.app.modules.days40.BeautyDays40DetailActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

/** The Forecast tab (MainActivity's tab 1) on a saved city's data from the local weather server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ForecastTabTest {
    /**
     * Shares the region code with WeatherRepositoryTest, so the saved region, the cache key used
     * by load and the server's fixtures all agree.
     */
    private static final String CODE = WeatherRepositoryTest.CODE;
    private WeatherServer server;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The repository and region code read this static context, so it must be set before
        // anything else touches them.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // Replaces the static weather cache so that data loaded by an earlier test cannot fill
        // this test's pages.
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        server = WeatherRepositoryTest.startServer("key");
    }

    @After
    public void tearDown() {
        server.stop();
        // AppConfig.config is static; resetting it stops one test's settings from reaching the
        // next.
        AppConfig.config = new LinkedHashMap<>();
    }

    /**
     * Replaces the saved list with this single region. The tests expect a location drawable on the
     * city header with flags 3 and none with flags 2.
     */
    private static void saveRegion(String code, String name, int flags) {
        Regions regions = new Regions();
        regions.list.add(new Region(code, code, name, name, flags, name));
        RegionManager.saveRegions(regions);
    }

    /** Opens MainActivity on tab 1 and waits for the tab's layout, inflated on a worker thread. */
    private WeatherPagerController openForecastTab() throws InterruptedException {
        // setup() runs create, start and resume, so the pager and its fragments exist when this
        // returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Passing false jumps without a smooth scroll, so no animation has to finish before the
        // fragment can be looked up.
        activity.binding.viewPager.setCurrentItem(1, false);
        ForecastFragment fragment = (ForecastFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:2131298310:1");
        // The presenter is set only once the off-thread inflation has finished; reading it earlier
        // would return null.
        WeatherRepositoryTest.await(() -> fragment.presenter != null);
        // Without a layout the RecyclerView holders that card() reads do not exist yet.
        layOut();
        return fragment.presenter;
    }

    /** Lays the screen out twice: the day pager takes the height the scroll view had in the last layout. */
    private void layOut() {
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            // Runs posted work first, such as adapter updates and scroll-triggered changes, so the
            // pass below measures the current state.
            shadowOf(Looper.getMainLooper()).idle();
            // View.measure skips a view whose layout was not requested and whose specs have not
            // changed, so every view in the tree is flagged to make sure the second pass really
            // measures again.
            forceLayout(decor);
            decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 720, 1280);
        }
    }

    /**
     * Depth-first recursion: each view, and every descendant of a ViewGroup, is marked as needing
     * layout.
     */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /**
     * Flags 3 give the header its drawable. The weather is loaded before the tab opens, so the
     * first bind already has data.
     */
    private WeatherPagerController openWithCity() throws Exception {
        saveRegion(CODE, "Springfield", 3);
        WeatherRepositoryTest.load(CODE);
        return openForecastTab();
    }

    private static List<TextView> titles(WeatherPagerController presenter) {
        // Goes two levels down from the indicator's navigator to the row holding one TextView per
        // day. It relies on that nesting and casts every child to TextView.
        ViewGroup row = (ViewGroup) ((ViewGroup) ((ViewGroup) presenter.binding.indicator.getNavigator()).getChildAt(0)).getChildAt(0);
        List<TextView> titles = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            titles.add((TextView) row.getChildAt(i));
        }
        return titles;
    }

    private static RecyclerView.ViewHolder card(WeatherPagerController presenter, int page, int position) {
        // Gets the holder at a list position on the given day page.
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so callers
        // run layOut first.
        return presenter.pagerAdapter.viewMap.get(page).binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void tabShowsTheCityOneTitlePerDayAndOpensOnDayOne() throws Exception {
        WeatherPagerController presenter = openWithCity();
        assertEquals("Springfield", text(presenter.binding.tvCurrentCity));
        assertNotNull(presenter.binding.tvCurrentCity.getCompoundDrawables()[0]);
        List<TextView> titles = titles(presenter);
        // The fixture holds 15 days, and the title strip and the day pager each have one entry per
        // day.
        assertEquals(15, titles.size());
        assertEquals(15, presenter.binding.vpWeather.getAdapter().getCount());
        // Index 0 is yesterday, so the pager opens on index 1, today.
        assertEquals(1, presenter.binding.vpWeather.getCurrentItem());
        assertTrue(text(titles.get(0)).startsWith("Yesterday\n"));
        // A title is two lines: the label, then a date written as two digits, a slash and two
        // digits.
        assertTrue(text(titles.get(1)).matches("Today\n\\d\\d/\\d\\d"));
        assertTrue(titles.get(1).isSelected());
        assertFalse(titles.get(0).isSelected());
    }

    @Test
    public void dayPageShowsItsWeatherAqiSunMoonAndTheFortyDayCard() throws Exception {
        WeatherPagerController presenter = openWithCity();
        DayDetailItem.ViewHolder detail = (DayDetailItem.ViewHolder) card(presenter, 2, 0);
        assertEquals("Cloudy", text(detail.tvWeather));
        assertEquals("25° / 15°", text(detail.tvTemperature));
        assertEquals("Wind NE, level 2", text(detail.tvWind));
        assertEquals(View.VISIBLE, detail.aqiHalfCircle.getVisibility());
        assertEquals(presenter.aqiItems.get(2).aqi, detail.aqiHalfCircle.aqiText);
        assertEquals("42", detail.aqiHalfCircle.aqiText);
        assertEquals("Sunrise 06:11", text(detail.tvSunrise));
        assertEquals("Sunset 18:39", text(detail.tvSunset));
        assertEquals("Waxing gibbous", text(detail.tvMoonPhase));
        assertEquals("Moonrise 15:20", text(detail.tvMoonrise));
        assertEquals("Moonset 04:45", text(detail.tvMoonset));
        assertEquals(presenter.moonItems.get(2).date, detail.moonView.date);
        Day40ForecastDelegate.ForecastViewHolder days40 = (Day40ForecastDelegate.ForecastViewHolder) card(presenter, 2, 1);
        assertEquals("Mean 19.8°", text(days40.binding.tvDays40TemperatureTrend));
        assertEquals("12 rainy days", text(days40.binding.tvDays40RainTrend));
    }

    @Test
    public void tappingATitleSelectsItsDayAnnouncesItAndResetsScrolls() throws Exception {
        WeatherPagerController presenter = openWithCity();
        // An array, so the anonymous receiver can change the count from inside.
        int[] changed = {0};
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changed[0]++;
            }
        }, new IntentFilter("action.days15.tab.changed"));
        // The scroll is moved away from the top first, so the test can show that choosing a day
        // resets it to 0.
        presenter.binding.customScrollView.scrollTo(0, 20);
        titles(presenter).get(8).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layOut();
        assertEquals(8, presenter.binding.vpWeather.getCurrentItem());
        assertEquals(8, presenter.currentPage);
        assertTrue(titles(presenter).get(8).isSelected());
        assertFalse(titles(presenter).get(1).isSelected());
        // A tap sends exactly one tab-changed broadcast.
        assertEquals(1, changed[0]);
        assertEquals(0, presenter.binding.customScrollView.getScrollY());
        // Day 8 is past the 7-day AQI list: its gauge is gone.
        assertEquals(View.GONE, ((DayDetailItem.ViewHolder) card(presenter, 8, 0)).aqiHalfCircle.getVisibility());
    }

    @Test
    public void scrollingPastTheStripShowsTheBackHomeBarWhichReturnsToTop() throws Exception {
        WeatherPagerController presenter = openWithCity();
        View indicator = presenter.binding.indicator;
        // Scrolling exactly to the strip's bottom is enough to swap the city header for the
        // back-home bar.
        presenter.binding.customScrollView.scrollTo(0, indicator.getBottom());
        assertEquals(indicator.getBottom(), presenter.binding.customScrollView.getScrollY());
        assertEquals(View.VISIBLE, presenter.binding.backHomeLayout.getVisibility());
        assertEquals(View.GONE, presenter.binding.tvCurrentCity.getVisibility());

        // The bar scrolls to the top and brings the header back once the looper has run.
        presenter.binding.backHomeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, presenter.binding.customScrollView.getScrollY());
        assertEquals(View.GONE, presenter.binding.backHomeLayout.getVisibility());
        assertEquals(View.VISIBLE, presenter.binding.tvCurrentCity.getVisibility());
    }

    @Test
    public void dataAndRegionBroadcastsReloadCityTitlesAndPages() throws Exception {
        WeatherPagerController presenter = openWithCity();
        // The data is changed in place in the cached object, so the broadcast below is what makes
        // the tab read it again.
        WeatherData weather = WeatherRepository.getWeather(CODE);
        weather.days15Forecast.get(2).maxTemperature = "31";
        // Days 10 to 14 are removed, leaving 10 days; titles and pages must shrink to match.
        weather.days15Forecast.subList(10, 15).clear();
        activity.sendBroadcast(new Intent("weather.repository.ACTION_DATA_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        layOut();
        assertEquals(10, titles(presenter).size());
        assertEquals(10, presenter.binding.vpWeather.getAdapter().getCount());
        assertEquals("31° / 15°", text(((DayDetailItem.ViewHolder) card(presenter, 2, 0)).tvTemperature));

        saveRegion(CODE, "Shelbyville", 2);
        activity.sendBroadcast(new Intent("app.weather.repository.ACTION_REGION_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Shelbyville", text(presenter.binding.tvCurrentCity));
        // After the region is saved again with flags 2, the header drops its drawable.
        assertNull(presenter.binding.tvCurrentCity.getCompoundDrawables()[0]);
    }

    @Test
    public void switchTabBroadcastOpensTheForecastOnItsDay() throws Exception {
        WeatherPagerController presenter = openWithCity();
        // The main pager is moved off the Forecast tab, so the broadcast has to switch it back.
        activity.binding.viewPager.setCurrentItem(0, false);
        // EXTRA_TAB_INDEX picks the main tab (1), and EXTRA_SUB_PAGE_INDEX picks the day page (5)
        // inside it.
        activity.sendBroadcast(new Intent("ACTION_SWITCH_TAB").putExtra("EXTRA_TAB_INDEX", 1).putExtra("EXTRA_SUB_PAGE_INDEX", 5));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.binding.viewPager.getCurrentItem());
        assertEquals(5, presenter.binding.vpWeather.getCurrentItem());
        assertTrue(titles(presenter).get(5).isSelected());
        assertFalse(titles(presenter).get(1).isSelected());
    }

    @Test
    public void tappingTheFortyDayCardOpensTheDetailForTheRegion() throws Exception {
        WeatherPagerController presenter = openWithCity();
        // Position 1 on day page 1 (today) is the forty-day card.
        card(presenter, 1, 1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautyDays40DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(CODE, ((Region) started.getSerializableExtra("EXTRA_CURRENT_REGION")).code);
        // The started intent carries the whole forty-entry list, not just the days the card shows.
        assertEquals(40, ((ArrayList<?>) started.getSerializableExtra("EXTRA_WEATHER_DATA")).size());
    }

    @Test
    public void withoutRegionOrWeatherTheTabStaysEmpty() throws Exception {
        // No region is saved and nothing is loaded, so the tab opens with no city, no navigator
        // and no pages.
        WeatherPagerController presenter = openForecastTab();
        assertEquals("", text(presenter.binding.tvCurrentCity));
        assertNull(presenter.binding.indicator.getNavigator());
        assertEquals(0, presenter.binding.vpWeather.getAdapter().getCount());

        // A region for which no weather was loaded: the region change alone does not fill the
        // header or the pages.
        saveRegion("404404", "Nowhere", 2);
        activity.sendBroadcast(new Intent("app.weather.repository.ACTION_REGION_CHANGED"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(presenter.binding.tvCurrentCity));
        assertEquals(0, presenter.binding.vpWeather.getAdapter().getCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void moonViewShadesTheWholeDiscAtNewMoonAndNoneAtFullMoon() {
        // Calendar months count from 0, so 0 is January. These are the new moon (more than 95%
        // shaded) and the full moon (less than 5%) of January 2000, in UTC.
        assertTrue(shadedShare(utc(2000, 0, 6, 18, 14)) > 0.95);
        assertTrue(shadedShare(utc(2000, 0, 21, 4, 40)) < 0.05);
    }

    /** The share of the disc drawn in the shade colour. */
    private static double shadedShare(java.util.Date date) {
        Context context = RuntimeEnvironment.getApplication();
        // The view is built without the activity. The GraphicsMode NATIVE setting on the test is
        // what makes the bitmap hold real pixels.
        MoonView moon = new MoonView(context, null);
        moon.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        moon.layout(0, 0, 100, 100);
        moon.setDate(date);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        moon.draw(new Canvas(bitmap));
        // The comparison is exact ARGB equality, so anti-aliased pixels at the edge of the shade
        // count as unshaded.
        int shade = ContextCompat.getColor(context, R.color.moon_shade);
        int shaded = 0;
        int disc = 0;
        for (int x = 0; x < 100; x++) {
            for (int y = 0; y < 100; y++) {
                // Counts only pixels strictly inside radius 48 of the centre (50, 50), about 7,238
                // of them, leaving a margin for the disc's outline.
                if ((x - 50) * (x - 50) + (y - 50) * (y - 50) < 48 * 48) {
                    disc++;
                    if (bitmap.getPixel(x, y) == shade) {
                        shaded++;
                    }
                }
            }
        }
        // For example, 7,000 shaded pixels out of 7,238 give about 0.967, which passes the
        // new-moon check.
        return (double) shaded / disc;
    }

    private static java.util.Date utc(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // clear() zeroes seconds and milliseconds, so the Date is exactly the given minute in UTC.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTime();
    }
}
