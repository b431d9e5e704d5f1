/*
 * Starts the real MainActivity under Robolectric on one saved region, served by a local
 * WeatherServer, and checks the cards on the first city page: realtime, 24-hour, 15-day, car-limit
 * tip and travel. setUp saves the region, starts the server and loads that region's weather
 * through WeatherRepositoryTest's static helpers. It also clears BroadcastPlayer's engine so every
 * test starts with no speech engine. showFeed must run before any card is read: it builds the
 * activity, finds the page's RecyclerView and its RealtimeWeatherItem, drains activities started
 * at launch and lays the list out. Card taps are then checked through the last broadcast intent
 * (tab switches) or the next started activity.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.main.home.view.BeautyDays15ForecastLayout;
import com.oh.app.main.home.view.BeautyHours24ForecastLayout;
import com.oh.app.main.home.view.BeautyTTSView;
import com.oh.app.main.home.view.CarLimitTipView;
import com.oh.app.main.home.view.CurveLineView;
import com.oh.app.main.home.view.Days15ForecastLayout;
import com.oh.app.main.home.view.Hours24ForecastLayout;
import com.oh.app.main.home.view.TTSView;
import com.oh.app.modules.calendar.LunarCalendarActivity;
import com.oh.app.modules.carLimit.CarLimitDetailActivity;
import com.oh.app.modules.covid.CovidActivity;
import com.oh.app.modules.travel.TravelActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/** The weather feed's realtime, 24-hour, 15-day, car-limit and travel cards on a saved region's weather. */
@RunWith(RobolectricTestRunner.class)
public class WeatherCardsTest {
    /**
     * Shared with WeatherRepositoryTest, so the region saved here has the same code as the fixture
     * the server serves.
     */
    static final String CODE = WeatherRepositoryTest.CODE;
    private WeatherServer server;
    private WeatherData data;
    private AppCompatActivity activity;
    private MainActivity main;
    private RecyclerView list;
    /**
     * Set by showFeed from the page adapter's current items, and null until then; if several items
     * matched, the last one would win.
     */
    private RealtimeWeatherItem realtime;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // A fresh map, so weather cached by an earlier test cannot reach this one.
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        Regions regions = new Regions();
        regions.list.add(new Region(CODE, CODE, "Springfield", "Springfield", 0, "Springfield"));
        RegionManager.saveRegions(regions);
        server = WeatherRepositoryTest.startServer("key");
        WeatherRepositoryTest.load(CODE);
        // load has already waited for the region's weather, and the tests rely on the cards
        // rendering this very object: they change it (for example by adding alarms) before calling
        // showFeed.
        data = WeatherRepository.getWeather(CODE);
        // The private engine is nulled and ready cleared, so the first robot tap in each test
        // meets an uninitialised player and shows the wait toast, whatever an earlier test did.
        Field engine = BroadcastPlayer.class.getDeclaredField("engine");
        engine.setAccessible(true);
        engine.set(BroadcastPlayer.INSTANCE, null);
        BroadcastPlayer.ready = false;
    }

    @After
    public void tearDown() {
        // Stopped after every test, so the next setUp starts its own server.
        server.stop();
    }

    /** The app's main screen on the saved region: the weather tab's first city page and its feed. */
    private void showFeed() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity = main;
        shadowOf(Looper.getMainLooper()).idle();
        // The weather tab is found by its pager fragment tag; the cast fails if the tag no longer
        // names that fragment.
        WeatherFragment tab = (WeatherFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:2131298310:0");
        // Page 0 is the only saved region, so its feed shows the served weather.
        RegionWeatherView page = tab.controller.homePageAdapter.pageHolders.get(0);
        list = page.binding.recyclerView;
        for (Object item : page.adapter.getCurrentItems()) {
            if (item instanceof RealtimeWeatherItem) {
                realtime = (RealtimeWeatherItem) item;
            }
        }
        // Each call removes one queued started activity, so the loop empties the queue and later
        // nextStarted calls see only what the card taps start.
        while (nextStarted() != null) {
            // Screens the start opened are not the cards'.
        }
        layout();
    }

    private void layout() {
        // Idling first applies any adapter updates posted to the main looper before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 20000 size, far taller than a screen, so cards far down the feed also
        // get views that find can return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
    }

    private BeautyLayoutHomeRealtimePageItemBinding card() {
        // Read through the holder on every call, so after a rebind the assertions see the holder's
        // current binding.
        return realtime.holder.binding;
    }

    private <T extends View> T find(int id) {
        // Searches the whole laid-out feed; returns null when that card has no attached view, and
        // the generic cast is unchecked.
        return list.findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent lastBroadcast() {
        // Robolectric records broadcasts in send order, so the last one is the most recent; this
        // throws if nothing was sent.
        List<Intent> sent = shadowOf((Application) RuntimeEnvironment.getApplication()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    private void assertSwitch(int tab, int subPage) {
        Intent intent = lastBroadcast();
        assertEquals("ACTION_SWITCH_TAB", intent.getAction());
        // A default of -1 makes a missing extra fail the check rather than match a real index.
        assertEquals(tab, intent.getIntExtra("EXTRA_TAB_INDEX", -1));
        assertEquals(subPage, intent.getIntExtra("EXTRA_SUB_PAGE_INDEX", -1));
    }

    private Intent nextStarted() {
        // Removes and returns the oldest queued started activity, or null when none is queued.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void realtimeCardShowsTheServedWeatherAndAtMostTwoAlarms() {
        // Along with the one alarm the server sends, these make three alarms; the card shows chips
        // for only the first two, so the third never appears.
        data.alarms.add(new AlarmInfo("Red rainstorm warning", "暴雨", "红色", "Heavy rain tonight.", new Date()));
        data.alarms.add(new AlarmInfo("Third", "大风", "黄色", "-", new Date()));
        showFeed();
        assertEquals("21", card().tvTemperature.getText().toString());
        assertEquals("Clear", card().tvWeather.getText().toString());
        assertEquals("Good 35", card().tvAqiBrief.getText().toString());
        // The drawable is compared by the resource id it was created from, which here is the
        // level-1 face for an AQI of 35.
        assertEquals(R.drawable.svg_aqi_level_1, shadowOf(card().ivAqiFace.getDrawable()).getCreatedFromResId());
        // The brief joins the change since yesterday, the wind and the humidity with two spaces
        // between each part.
        assertEquals("比昨天低3°  N风1级  湿度40%", card().tvBrief.getText().toString());
        // Both sides compute the lunar date for the current day, so the check holds on any day the
        // test runs.
        assertEquals(new LunarCalendar(Calendar.getInstance()).getLunarDate(), card().tvLunarBrief.getText().toString());
        assertEquals("24°~14°", text(card().days2ForecastLayout, R.id.tv_today_temperature));
        assertEquals("25°~15°", text(card().days2ForecastLayout, R.id.tv_tomorrow_temperature));

        LinearLayout chips = card().extremeDayView;
        assertEquals(2, chips.getChildCount());
        assertEquals("Gale预警", text(chips.getChildAt(0), R.id.tv_type));
        assertEquals("暴雨预警", text(chips.getChildAt(1), R.id.tv_type));
        // The second chip comes from the alarm with level "红色", and it gets background shape 4.
        assertEquals(R.drawable.shape_extreme_day_view_4,
                shadowOf(((ExtremeDayItemView) chips.getChildAt(1)).binding.root.getBackground()).getCreatedFromResId());
        // Tapping a chip opens an AlertDialog showing that alarm's title and full text.
        chips.getChildAt(1).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Red rainstorm warning", shadowOf(dialog).getTitle().toString());
        assertEquals("Heavy rain tonight.", shadowOf(dialog).getMessage().toString());
        // Rebinding the same item must not add chips again; the count stays 2, so a bind replaces
        // the chips rather than appending.
        realtime.holder.adapter.notifyItemChanged(0);
        layout();
        assertEquals(2, card().extremeDayView.getChildCount());
    }

    @Test
    public void shortcutsOpenTheirScreensOrSwitchTabs() {
        showFeed();
        card().lunarEnterLayout.performClick();
        assertEquals(LunarCalendarActivity.class.getName(), nextStarted().getComponent().getClassName());
        card().covidEnterLayout.performClick();
        assertEquals(CovidActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The AQI shortcut broadcasts a switch to tab 2; the idle that follows lets MainActivity
        // receive it and move its pager to page 2.
        card().aqiEnterLayout.performClick();
        assertEquals(2, lastBroadcast().getIntExtra("EXTRA_TAB_INDEX", -1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.binding.viewPager.getCurrentItem());
        // Temperature, weather and brief all switch to tab 1, sub-page 1, the same as the today
        // half of the two-day forecast.
        for (View view : new View[]{card().tvTemperature, card().tvWeather, card().tvBrief}) {
            view.performClick();
            assertSwitch(1, 1);
        }
        card().days2ForecastLayout.findViewById(R.id.today_layout).performClick();
        assertSwitch(1, 1);
        card().days2ForecastLayout.findViewById(R.id.tomorrow_layout).performClick();
        // Tomorrow opens sub-page 2, one past today.
        assertSwitch(1, 2);

        // CovidActivity is built separately here, to check the title of the screen the shortcut
        // opens.
        TextView title = Robolectric.buildActivity(CovidActivity.class).setup().get().findViewById(R.id.tv_title);
        assertEquals("COVID-19 updates", title.getText().toString());
    }

    @Test
    public void robotReadsTheWeatherOnceReadyAndStopsOnTheNextTap() throws Exception {
        showFeed();
        // The tip flag's key includes today's date as yyyyMMdd, so the tip is dismissed for one
        // day only.
        String tipKey = "TIP_SHOWED_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals(View.VISIBLE, card().llTtsTip.getVisibility());
        View robot = card().ttsView.binding.root;
        // Tapping before the engine is ready shows only the wait toast, but it still hides the tip
        // and stores today's flag.
        robot.performClick();
        assertEquals("请稍候再播", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, card().llTtsTip.getVisibility());
        assertTrue(realtime.storage.getBoolean(tipKey, false));

        Field field = BroadcastPlayer.class.getDeclaredField("engine");
        field.setAccessible(true);
        // setUp nulled this field, so the engine read here is the one the first tap created;
        // firing its onInit with SUCCESS makes the player ready.
        TextToSpeech engine = (TextToSpeech) field.get(BroadcastPlayer.INSTANCE);
        ShadowTextToSpeech tts = shadowOf(engine);
        tts.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        robot.performClick();
        String spoken = tts.getLastSpokenText();
        // Each fragment of the speech is checked separately, with the app name taken from
        // resources rather than from this literal.
        for (String part : new String[]{"好，", "Warm Weather为您播报。Springfield，", "最高温度，24摄氏度，最低温度，14摄氏度，",
                "N风1级，", "相对湿度百分之40，", "空气质量优"}) {
            assertTrue(spoken, spoken.contains(part.replace("Warm Weather", activity.getString(R.string.app_name))));
        }
        assertTrue(BroadcastPlayer.INSTANCE.isPlaying());
        // While speech plays, the Lottie view shows the sound animation; the next tap stops speech
        // and brings the robot animation back.
        assertEquals("lottie/sound/data.json", animation(card().ttsView));
        robot.performClick();
        assertTrue(tts.isStopped());
        assertFalse(BroadcastPlayer.INSTANCE.isPlaying());
        assertEquals("lottie/robot/data.json", animation(card().ttsView));
        // A further tap, even after the main looper drains, leaves the player stopped and the
        // robot animation in place.
        robot.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(BroadcastPlayer.INSTANCE.isPlaying());
        assertEquals("lottie/robot/data.json", animation(card().ttsView));

        // After a rebind the tip stays hidden, because today's flag is already stored.
        realtime.holder.adapter.notifyItemChanged(0);
        layout();
        assertEquals(View.GONE, card().llTtsTip.getVisibility());
    }

    private static String animation(BeautyTTSView view) throws Exception {
        // animationName is a private LottieAnimationView field holding the name of the asset last
        // set, so it is read by reflection.
        Field name = LottieAnimationView.class.getDeclaredField("animationName");
        name.setAccessible(true);
        return (String) name.get(view.binding.lottieView);
    }

    @Test
    public void tipTapHidesTheTipForToday() {
        showFeed();
        // Tapping the tip itself hides it as well.
        card().llTtsTip.performClick();
        assertEquals(View.GONE, card().llTtsTip.getVisibility());
        // A new item reads the same stored flag, which shows that the dismissal is stored rather
        // than kept in the first item.
        RealtimeWeatherItem other = new RealtimeWeatherItem(activity);
        String tipKey = "TIP_SHOWED_" + new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertTrue(other.storage.getBoolean(tipKey, false));
    }

    @Test
    public void hours24CardListsEveryHourWithItsAqi() {
        showFeed();
        BeautyHours24ForecastLayout hours = find(R.id.hours24_forecast_layout);
        assertEquals(24, hours.adapter.getItemCount());
        RecyclerView rows = hours.binding.rvData;
        // A width of 100000 leaves room for every hourly cell, so all 24 get views at once instead
        // of only the cells that fit a screen.
        rows.measure(View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 100000, 800);
        assertEquals(24, rows.getChildCount());
        // Row 1 carries the current-hour label, while row 0 shows the first hourly entry's hour
        // followed by "时".
        assertEquals("当前", text(rows.getChildAt(1), R.id.tv_hour));
        assertEquals(data.hourlyForecast.get(0).hour + "时", text(rows.getChildAt(0), R.id.tv_hour));
        assertEquals("20°", text(rows.getChildAt(1), R.id.tv_temperature));
        assertEquals("优 42", badge(rows.getChildAt(1)));
        assertEquals("良 56", badge(rows.getChildAt(3)));
    }

    private static String badge(View row) {
        // The badge text is in the first child of the outlined_aqi group.
        return ((TextView) ((ViewGroup) row.findViewById(R.id.outlined_aqi)).getChildAt(0)).getText().toString();
    }

    private static void lay(RecyclerView rows, int width, int height) {
        // Measuring exactly at the given size and then laying out makes the RecyclerView create a
        // child for every row that fits.
        rows.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, width, height);
    }

    @Test
    public void days15CardTogglesTrendAndListAndOpensTheTappedDay() {
        showFeed();
        BeautyDays15ForecastLayout days = find(R.id.days15_forecast_layout);
        BeautyDays15ForecastLayoutBinding b = days.binding;
        int count = data.days15Forecast.size();
        // The trend view shows first; tvChangeModeData swaps to the list, which shows 6 rows and a
        // see-more control.
        assertEquals(View.VISIBLE, b.rvDataTrend.getVisibility());
        assertEquals(View.GONE, b.rvDataList.getVisibility());
        b.tvChangeModeData.performClick();
        assertEquals(View.GONE, b.rvDataTrend.getVisibility());
        assertEquals(View.VISIBLE, b.llSeeMore.getVisibility());
        lay(b.rvDataList, 1080, 10000);
        assertEquals(6, b.rvDataList.getChildCount());
        // See-more expands the list to every day and relabels itself "Less"; a second tap
        // collapses the list back to 6.
        b.llSeeMore.performClick();
        lay(b.rvDataList, 1080, 10000);
        assertEquals(count, b.rvDataList.getChildCount());
        assertEquals("Less", b.tvSeeMore.getText().toString());
        b.llSeeMore.performClick();
        lay(b.rvDataList, 1080, 10000);
        assertEquals(6, b.rvDataList.getChildCount());
        // Row 2 switches to sub-page 2, so a row's position is also the sub-page index, with row 0
        // being "Yesterday".
        b.rvDataList.getChildAt(2).performClick();
        assertSwitch(1, 2);
        assertEquals("Yesterday", text(b.rvDataList.getChildAt(0), R.id.tv_day));
        assertEquals("14~24°", text(b.rvDataList.getChildAt(1), R.id.tv_temperature));
        b.tvChangeModeTrend.performClick();
        lay(b.rvDataTrend, 100000, 1200);
        // A trend cell switches to the sub-page at its position as well: cell 4 goes to sub-page
        // 4.
        b.rvDataTrend.getChildAt(4).performClick();
        assertSwitch(1, 4);

        // A refresh with fewer days shows them in the list too, and the trend cells take its range.
        b.tvChangeModeData.performClick();
        // The new list copies references to the same DailyForecast objects, so setting "40" here
        // also changes the first entry of data.days15Forecast.
        ArrayList<DailyForecast> three = new ArrayList<>(data.days15Forecast.subList(0, 3));
        three.get(0).maxTemperature = "40";
        days.setData(three);
        lay(b.rvDataList, 1080, 10000);
        assertEquals(3, b.rvDataList.getChildCount());
        b.tvChangeModeTrend.performClick();
        lay(b.rvDataTrend, 100000, 1200);
        // The 40 on the curve of the third trend cell shows that the cells' range was rebuilt from
        // the three new days.
        assertEquals(40, ((CurveLineView) b.rvDataTrend.getChildAt(2).findViewById(R.id.high_view)).minValue);
    }

    @Test
    public void carLimitTipShowsTodaysPlatesAndOpensTheDays() {
        showFeed();
        CarLimitTipView tip = find(R.id.car_limit_tip_view);
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The tip lists today's tail-number plates from the served restrictions.
        assertEquals("尾号 1/6", tip.binding.tvLimitPlates.getText().toString());
        tip.binding.root.performClick();
        Intent intent = nextStarted();
        assertEquals(CarLimitDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The detail screen is built with the intent the tip started, so it receives the same
        // extras and shows one row per restriction.
        LinearLayout rows = Robolectric.buildActivity(CarLimitDetailActivity.class, intent).setup().get().findViewById(R.id.ll_rows);
        assertEquals(data.carLimits.size(), rows.getChildCount());
        assertTrue(((TextView) rows.getChildAt(0)).getText().toString().endsWith("  尾号 1/6"));

        ArrayList<DrivingRestriction> none = new ArrayList<>(data.carLimits.subList(1, 2));
        // A list holding only the second served restriction hides the tip completely.
        tip.setData(none);
        assertEquals(View.GONE, tip.getVisibility());
        ArrayList<DrivingRestriction> free = new ArrayList<>();
        // A restriction dated today with no plates keeps the tip visible, but shows the no-limit
        // text in place of the plates.
        free.add(new DrivingRestriction(new Date(), "", "", "", new ArrayList(), ""));
        tip.setData(free);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals(View.VISIBLE, tip.binding.tvNoLimit.getVisibility());
        assertEquals(View.GONE, tip.binding.tvLimitPlates.getVisibility());
    }

    @Test
    @Config(qualifiers = "h760dp") // a phone's height: the list starts within the first screen
    public void travelCardOpensTheTravelScreenOnTheCachedWeather() throws Exception {
        showFeed();
        // Only the child whose holder is a TravelCard.ViewHolder is tapped; if none is laid out,
        // nextStarted returns null and the next line fails.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildViewHolder(list.getChildAt(i)) instanceof TravelCard.ViewHolder) {
                list.getChildAt(i).performClick();
            }
        }
        assertEquals(TravelActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The travel screen is built with no intent, so what it shows comes from the weather
        // already cached for the region; its two-day text puts the low first.
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).setup().get();
        assertEquals("14°~24°", text(travel.getWindow().getDecorView(), R.id.tv_today_temperature));
        Hours24ForecastLayout hours = travel.findViewById(R.id.hours24_forecast_layout);
        assertEquals("06:10", hours.binding.tvSunRise.getText().toString());
        assertEquals("18:40", hours.binding.tvSunSet.getText().toString());
        assertEquals(24, hours.adapter.getItemCount());
        Days15ForecastLayout days = travel.findViewById(R.id.days15_forecast_layout);
        Days15ForecastLayoutBinding b = Days15ForecastLayout.getBinding(days);
        // Like the feed card, the list mode shows 6 days until see-more expands it to every day.
        b.tvList.performClick();
        assertEquals(6, days.listAdapter.getItemCount());
        b.llSeeMore.performClick();
        assertEquals(data.days15Forecast.size(), days.listAdapter.getItemCount());
        shadowOf(Looper.getMainLooper()).idle(); // the screen's own layout lays out every row
        assertEquals(data.days15Forecast.size(), b.rvDataList.getChildCount());
        // Row 5 switches to sub-page 5, following the same position rule as the feed card.
        b.rvDataList.getChildAt(5).performClick();
        assertSwitch(1, 5);
        // This again changes the first shared DailyForecast in place; the trend cell then reflects
        // the new range.
        ArrayList<DailyForecast> three = new ArrayList<>(data.days15Forecast.subList(0, 3));
        three.get(0).maxTemperature = "40";
        days.setData(three);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, b.rvDataList.getChildCount());
        b.tvTrend.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(40, ((CurveLineView) b.rvDataTrend.getChildAt(2).findViewById(R.id.high_view)).minValue);

        TTSView tts = travel.findViewById(R.id.tts_view);
        assertEquals("点击播报", tts.binding.tvTitle.getText().toString());
        // setUp reset the engine, so this first tap only shows the wait toast; after onInit, a tap
        // starts speech and changes the title, and the next tap restores it.
        tts.binding.root.performClick();
        assertEquals("请稍候再播", ShadowToast.getTextOfLatestToast());
        Field field = BroadcastPlayer.class.getDeclaredField("engine");
        field.setAccessible(true);
        ShadowTextToSpeech shadow = shadowOf((TextToSpeech) field.get(BroadcastPlayer.INSTANCE));
        shadow.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tts.binding.root.performClick();
        assertEquals("正在播报", tts.binding.tvTitle.getText().toString());
        assertTrue(shadow.getLastSpokenText().contains("最高温度，24摄氏度"));
        tts.binding.root.performClick();
        assertEquals("点击播报", tts.binding.tvTitle.getText().toString());
    }
}
