/*
 * Exercises MainActivity's air-quality tab end to end on a screen tall enough (4000dp) that every
 * card is laid out, so views can be found for every adapter row. setUp starts the local
 * WeatherServer, clears WeatherRepository's cached service and per-region weather, and points
 * AppConfig at the server, so each test fetches fresh data. open can save and load the Springfield
 * region, then builds MainActivity, switches the pager to item 2 and takes the AqiFragment's page
 * by its pager tag. Helpers find cards in page.items and their row views through the RecyclerView.
 * tearDown restores the AQI flag and the config map, which are statics shared with other tests.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.repositories.region.Region;
import com.oh.app.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The AQI tab (MainActivity tab 2) on a saved region with weather from the local WeatherServer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h4000dp")
public class AqiTabTest {
    private static final String CODE = WeatherRepositoryTest.CODE;
    private WeatherServer server;
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // Clearing the cached service makes the repository build a new one against this test's
        // server address.
        WeatherRepository.service = null;
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        server = WeatherRepositoryTest.startServer("key");
        // Weather data and static map images both come from the local server.
        AppConfig.config.put("Application", Map.of("Modules", Map.of("ServerAddress", server.url(),
                "ServerKey", "key", "StaticMapAddress", server.url())));
        // The device location sits near the server's stations, and the station distances checked
        // below ("1.1km", "12.6km") are measured from it.
        LocationHelper.latitude = 39.90;
        LocationHelper.longitude = 116.40;
    }

    @After
    public void tearDown() {
        FeatureConfig.aqiEnabled = true;
        AppConfig.config = new LinkedHashMap<>();
        server.stop();
    }

    private AirQualityPage open(boolean withRegion) throws Exception {
        if (withRegion) {
            RegionManager.addRegion(new Region(CODE, CODE, "Springfield", "Springfield", 0, "Springfield"));
            // The region's weather is loaded before MainActivity is built, so the page is filled
            // from data already present.
            WeatherRepositoryTest.load(CODE);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().binding.viewPager.setCurrentItem(2);
        // Idling 200 ms lets the pager attach the fragment and the page fill its list.
        idle();
        AqiFragment fragment = (AqiFragment) controller.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:2131298310:2");
        return fragment.page;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private static List<Class<?>> classes(AirQualityPage page) {
        List<Class<?>> classes = new ArrayList<>();
        // This reads the adapter, which is what is shown. card() reads page.items instead.
        for (int i = 0; i < page.adapter.getItemCount(); i++) {
            classes.add(page.adapter.getItem(i).getClass());
        }
        return classes;
    }

    private static <T> T card(AirQualityPage page, Class<T> type) {
        // The first match wins, so only the first of the two ExpressAdItems is reachable here, and
        // null means the card is absent.
        for (AbstractAdapterItem<?> item : page.items) {
            if (type.isInstance(item)) {
                return type.cast(item);
            }
        }
        return null;
    }

    private static View view(AirQualityPage page, Object item) {
        // findViewByPosition returns null for a row that is not laid out, which is why the class
        // runs on a very tall screen.
        return page.binding.recyclerView.getLayoutManager().findViewByPosition(page.adapter.getGlobalPositionOf((AbstractAdapterItem<?>) item));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(AirQualityPage page) {
        // The station list is the nested RecyclerView inside the map card's view.
        return view(page, card(page, AqiMapItem.class)).findViewById(R.id.recycler_view);
    }

    @Test
    public void tabShowsTheRegionsAirQualityCardsInOrder() throws Exception {
        AirQualityPage page = open(true);
        assertEquals("Springfield", page.binding.headerTitleLabel.getText().toString());
        // The header background takes the AQI colour of the current reading, 35.
        assertEquals(AqiKt.getAqiBackgroundColor("35"), ((ColorDrawable) page.binding.headerBackground.getBackground()).getColor());
        // The page holds ten items in this order, with ad slots at positions 7 and 8 and the level
        // card last.
        assertEquals(List.of(AqiTimeCard.class, AqiCurrentCard.class, AqiRankCard.class, LifeIndexCard.class,
                HourlyAqiCard.class, DailyAqiCard.class, AqiMapItem.class, ExpressAdItem.class, ExpressAdItem.class,
                AqiLevelCard.class), classes(page));
        assertEquals("aqi1", ((ExpressAdItem) page.adapter.getItem(7)).label);

        assertTrue(text(view(page, card(page, AqiTimeCard.class)), R.id.tv_update_time).matches("Updated at \\d\\d:\\d\\d"));
        View current = view(page, card(page, AqiCurrentCard.class));
        assertEquals("35", text(current, R.id.tv_aqi));
        assertEquals("优", text(current, R.id.tv_level));
        assertEquals(page.activity.getString(R.string.aqi_desc_l1), text(current, R.id.tv_desc));
        // The rank text counts 2 places in the server data, and this region is first.
        assertEquals("Rank 1 of 2", text(view(page, card(page, AqiRankCard.class)), R.id.tv_rank));
        List<String> titles = new ArrayList<>();
        for (LifeIndexEntryItem entry : card(page, LifeIndexCard.class).items) {
            titles.add(entry.data.title);
        }
        assertEquals(List.of("Sport", "Morning sport", "Allergy", "Flu"), titles);
        List<HourlyAqiItem> hours = card(page, HourlyAqiCard.class).items;
        // The hourly card keeps 12 entries with the first labelled "Now". The second laid-out row
        // shows the next hour's AQI, 42.
        assertEquals(12, hours.size());
        assertEquals("Now", hours.get(0).desc);
        RecyclerView hourRow = view(page, card(page, HourlyAqiCard.class)).findViewById(R.id.recycler_view);
        assertEquals("42", text(hourRow.getChildAt(1), R.id.tv_aqi));
        assertEquals(5, card(page, DailyAqiCard.class).items.size());
    }

    @Test
    public void dailyItemsGetTheirNeighboursAndPastFlags() throws Exception {
        // days d-1..d+5 with AQI 88, 35, 42, 49, 56 (70 and 63 are past the five kept)
        ArrayList<DailyAqiItem> days = card(open(true), DailyAqiCard.class).items;
        // Index 0 is yesterday and index 1 is today, so the five kept days run from d-1 to d+3.
        DailyAqiItem yesterday = days.get(0);
        assertEquals("今天", days.get(1).dayDesc);
        // Yesterday has no earlier day, so prevAqi is 0. Max 88 and min 35 span the kept days, and
        // both past flags are true.
        assertEquals(List.of(88, 35, 0, 88, 35, true, true), List.of(yesterday.maxAqi, yesterday.minAqi,
                yesterday.prevAqi, yesterday.curAqi, yesterday.nextAqi, yesterday.pastOrToday, yesterday.past));
        assertEquals(List.of(88, 35, 42, true, false), List.of(days.get(1).prevAqi, days.get(1).curAqi,
                days.get(1).nextAqi, days.get(1).pastOrToday, days.get(1).past));
        DailyAqiItem last = days.get(4);
        // The last kept day has no next day, so nextAqi is 0.
        assertEquals(List.of(49, 56, 0, false, false), List.of(last.prevAqi, last.curAqi, last.nextAqi, last.pastOrToday, last.past));
        // Yesterday's 88 falls in the second level (51 to 100), so its colour is that level's
        // legend colour.
        assertEquals(AqiKt.getAqiLegendColor("良"), yesterday.color);
    }

    @Test
    public void broadcastsRefillThePageAndTheFlagDropsTheLevelCard() throws Exception {
        AirQualityPage page = open(true);
        // The cached weather is changed in place, so the refill reads 160 without a new fetch.
        WeatherRepository.getWeather(CODE).aqi.current.aqi = "160";
        page.activity.sendBroadcast(new Intent("weather.repository.ACTION_DATA_CHANGED"));
        // After both broadcasts the page still holds 10 items and 5 days, so a refill replaces the
        // cards rather than adding to them.
        page.activity.sendBroadcast(new Intent("app.weather.repository.ACTION_REGION_CHANGED"));
        idle();
        assertEquals(AqiKt.getAqiBackgroundColor("160"), ((ColorDrawable) page.binding.headerBackground.getBackground()).getColor());
        assertEquals("160", text(view(page, card(page, AqiCurrentCard.class)), R.id.tv_aqi));
        assertEquals(10, page.adapter.getItemCount());
        assertEquals(5, card(page, DailyAqiCard.class).items.size());

        // With the flag off, the next data broadcast rebuilds the page without the level card,
        // leaving 9 items.
        FeatureConfig.aqiEnabled = false;
        page.activity.sendBroadcast(new Intent("weather.repository.ACTION_DATA_CHANGED"));
        idle();
        assertNull(card(page, AqiLevelCard.class));
        assertEquals(9, page.adapter.getItemCount());
    }

    @Test
    public void noRegionLeavesThePageAsBuilt() throws Exception {
        AirQualityPage page = open(false);
        // Without a region the refill never runs. The header stays empty and the 8 items built
        // with the page remain, with no map card among them.
        assertEquals("", page.binding.headerTitleLabel.getText().toString());
        assertEquals(8, page.items.size());
        assertNull(card(page, AqiMapItem.class));
    }

    @Test
    public void stationsListNearestFirstAndTheMapFollowsTheTappedRow() throws Exception {
        AirQualityPage page = open(true);
        AqiMapItem map = card(page, AqiMapItem.class);
        // Stations are listed nearest first, and the first is selected by default. The marker
        // shows its AQI and name, with the region name hidden.
        assertEquals("Central Park", map.stations.get(0).name);
        assertEquals("1.1km", map.stations.get(0).distance);
        assertEquals("12.6km", map.stations.get(1).distance);
        assertTrue(map.stations.get(0).selected);
        assertEquals("42", map.markerView.binding.tvAqi.getText().toString());
        assertEquals("Central Park", map.markerView.binding.tvStationName.getText().toString());
        assertEquals(View.GONE, map.markerView.binding.tvRegionName.getVisibility());
        // The map image loads asynchronously from StaticMapAddress and is checked to be 320 pixels
        // wide.
        WeatherRepositoryTest.await(() -> map.mapImageView.getDrawable() instanceof BitmapDrawable);
        assertEquals(320, ((BitmapDrawable) map.mapImageView.getDrawable()).getBitmap().getWidth());

        // Tapping the second row moves the selection and marker at once. It shows a gradient
        // placeholder until that station's map image arrives.
        rows(page).getChildAt(1).performClick();
        assertTrue(map.mapImageView.getDrawable() instanceof GradientDrawable); // the placeholder, until it loads
        WeatherRepositoryTest.await(() -> map.mapImageView.getDrawable() instanceof BitmapDrawable);
        assertEquals("North Lake", map.markerView.binding.tvStationName.getText().toString());
        assertTrue(map.stations.get(1).selected);
        assertFalse(map.stations.get(0).selected);
        // With only two stations there is nothing to expand, so "More" is hidden.
        assertEquals(View.GONE, view(page, map).findViewById(R.id.tv_see_more).getVisibility());

        ArrayList<StationAqi> stations = WeatherRepository.getWeather(CODE).aqi.stations;
        // Five extra stations at latitudes 40.1 to 40.5 give 7 in all. With more than 5 the list
        // shows 5 plus "More", tapping shows all 7 with "Less", and a second tap collapses to 5
        // without any idle.
        for (int i = 0; i < 5; i++) {
            StationAqi far = new StationAqi();
            far.stationName = "Far " + i;
            far.aqi = "120";
            far.latitude = "40." + (i + 1);
            far.longitude = "116.40";
            stations.add(far);
        }
        page.activity.sendBroadcast(new Intent("weather.repository.ACTION_DATA_CHANGED"));
        idle();
        TextView more = view(page, map).findViewById(R.id.tv_see_more);
        assertEquals("More", more.getText().toString());
        assertEquals(5, rows(page).getAdapter().getItemCount());
        more.performClick();
        idle();
        assertEquals("Less", more.getText().toString());
        assertEquals(7, rows(page).getAdapter().getItemCount());
        more.performClick();
        assertEquals(5, rows(page).getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void adCardsShowTheAdAndLeavingDestroysIt() throws Exception {
        AirQualityPage page = open(true);
        // The 640dp screen keeps the ad rows off screen until this scroll binds positions 7 and 8.
        page.binding.recyclerView.scrollBy(0, 10000);
        idle();
        List<OhExpressAdView> ads = new ArrayList<>();
        for (int position : new int[]{7, 8}) {
            OhExpressAdView adView = ((ExpressAdItem) page.adapter.getItem(position)).holder.adView;
            // Each bound ad view holds a child showing "Ad".
            assertEquals("Ad", ((TextView) adView.getChildAt(0)).getText().toString());
            ads.add(adView);
        }
        // Scrolled back to the top, the ad cards are off the screen when the tab goes.
        page.binding.recyclerView.scrollBy(0, -10000);
        idle();
        // Row 7 has no holder once scrolled away, yet destroying the activity still empties both
        // ad views and unregisters the page's region receiver.
        assertNull(page.binding.recyclerView.findViewHolderForAdapterPosition(7));
        controller.pause().stop().destroy();
        assertEquals(0, ads.get(0).getChildCount());
        assertEquals(0, ads.get(1).getChildCount());
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertNotSame(page.regionReceiver, receiver.broadcastReceiver);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void scrollingOnShowsTheBackHomeBarWhoseTapReturnsToTheTop() throws Exception {
        AirQualityPage page = open(true);
        assertEquals(View.VISIBLE, page.binding.toolbarContainer.getVisibility());
        assertEquals(View.GONE, page.binding.backHomeLayout.getVisibility());
        // Scrolling down hides the toolbar as INVISIBLE and shows the back-home bar.
        page.binding.recyclerView.scrollBy(0, 10000);
        idle();
        assertEquals(View.INVISIBLE, page.binding.toolbarContainer.getVisibility());
        assertEquals(View.VISIBLE, page.binding.backHomeLayout.getVisibility());

        // The back-home tap resets scrollOffset to 0, brings position 0 back to the top and swaps
        // the bars back.
        page.binding.backHomeLayout.performClick();
        idle();
        assertEquals(0, page.scrollOffset);
        assertEquals(0, page.binding.recyclerView.getChildAdapterPosition(page.binding.recyclerView.getChildAt(0)));
        assertEquals(View.VISIBLE, page.binding.toolbarContainer.getVisibility());
        assertEquals(View.GONE, page.binding.backHomeLayout.getVisibility());
    }
}
