/*
 * Exercises the 40-day forecast screens on a 360×640 dp Robolectric device: the detail screen with
 * its title, calendar and trend chart, the chart marker, the back-to-top bar, and the three list
 * screens. setUp copies the test city's JSON into a temporary folder after overwriting two
 * maxTemperature values. It serves that folder through a WeatherServer and points
 * WeatherRepository at it. days() loads the city and returns its days40Forecast list, which
 * screens receive as the EXTRA_WEATHER_DATA extra. open builds each screen and runs layOut, so
 * RecyclerView rows and charts have real sizes before assertions read them.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.highlight.Highlight;
import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.days40.BeautyDays40DetailActivity;
import com.oh.app.modules.days40.BeautyDays40TemperatureTrendDetailActivity;
import com.oh.app.modules.days40.Days40RainTrendDetailActivity;
import com.oh.app.modules.days40.Days40TemperatureTrendDetailActivity;
import com.oh.app.modules.days40.WeatherEntry;
import com.oh.app.modules.days40.views.BeautyDay40TrendingLayout;
import com.oh.app.modules.days40.views.BeautyWeatherCalendarView;
import com.oh.app.repositories.region.Region;
import com.oh.app.repositories.region.Regions;
import com.oh.app.server.WeatherServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * The 40-day screens on the test city's 40-day data from the local weather server, with two highs
 * changed so that the 5° rule meets its bounds: day 0 to day 1 falls by exactly 5 (cooling), day 4
 * to day 5 rises by exactly 5 (heating), and the data's other moves are at most 4.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class Days40DetailTest {
    private static final String CODE = WeatherRepositoryTest.CODE;
    /**
     * Gives each test its own directory for the edited data, removed after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // A fresh regionWeather map, so getWeather here never returns weather loaded by an earlier
        // test.
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        // The bundled test resource for CODE is read from the classpath as the base data to edit.
        File data = new File(WeatherRepositoryTest.class.getResource("/weather/" + CODE + ".json").toURI());
        JSONObject json = new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
        // The 40Days object is keyed by strings of the form {d+N}.
        JSONObject days = json.getJSONObject("weather").getJSONObject("forecast").getJSONObject("40Days");
        // Only these two highs change; every day list in this class comes from the edited copy, so
        // the trend counts and rows asserted below depend on them.
        days.getJSONObject("{d+0}").put("maxTemperature", "22");
        days.getJSONObject("{d+3}").put("maxTemperature", "22");
        // The edited JSON is written under the same name as the resource it replaces, in a folder
        // only this test uses.
        File dir = folder.newFolder();
        Files.write(new File(dir, CODE + ".json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        server = WeatherServer.start(dir, "key");
        // The repository is pointed at this server's URL with the same key the server was started
        // with.
        WeatherRepositoryTest.configure(server.url(), "key");
    }

    @After
    public void tearDown() {
        server.stop();
        // Resetting AppConfig.config keeps values set during this test out of the next one.
        AppConfig.config = new LinkedHashMap<>();
    }

    /**
     * Loads CODE through the repository on every call. Tests that later call getWeather(CODE)
     * directly rely on this load having run first.
     */
    private static ArrayList<DailyWeather> days() throws Exception {
        WeatherRepositoryTest.load(CODE);
        return WeatherRepository.getWeather(CODE).days40Forecast;
    }

    /**
     * The ArrayList goes through the Serializable overload of putExtra under EXTRA_WEATHER_DATA.
     */
    private static Intent intentFor(Class<?> screen, ArrayList<DailyWeather> days) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("EXTRA_WEATHER_DATA", days);
    }

    /**
     * setup takes the activity through create, start and resume; layOut then gives its views real
     * sizes.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        layOut(activity);
        return activity;
    }

    private static BeautyDays40DetailActivity openDetail() throws Exception {
        return open(BeautyDays40DetailActivity.class, intentFor(BeautyDays40DetailActivity.class, days()));
    }

    /** Lays the screen out at the configured size, running what the views post in between. */
    private static void layOut(Activity activity) {
        // Two passes: views may post work during the first layout, and the idle at the start of
        // the second pass runs it before measuring again. The trailing idle drains whatever the
        // second pass posted.
        View decor = activity.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Marking the whole tree dirty stops measure and layout from skipping views that
            // consider themselves already laid out.
            forceLayout(decor);
            // Exactly 360 by 640 pixels, which matches the dp qualifier at Robolectric's default
            // mdpi density.
            decor.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 360, 640);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Recurses so every descendant is flagged, not just the decor view.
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
     * Detail screen positions: 0 is the title, 1 the calendar, 2 the trend.
     * findViewHolderForAdapterPosition returns null if that row is not laid out.
     */
    private static RecyclerView.ViewHolder item(BeautyDays40DetailActivity activity, int position) {
        return activity.binding.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    /**
     * Date N days from today as MM/dd in the default locale; for example, 39 gives the date the
     * marker shows for the last day.
     */
    private static String dayMonth(int daysFromToday) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("MM/dd", Locale.getDefault()).format(calendar.getTime());
    }

    /**
     * Counts days whose weatherType is listed in rainWeatherCodes. This is both the rainy-day
     * figure in the title and the row count of the rain list.
     */
    private static int rainDays(List<DailyWeather> days) {
        int count = 0;
        for (DailyWeather day : days) {
            count += Arrays.asList(BeautyDays40DetailActivity.rainWeatherCodes).contains(day.weatherType) ? 1 : 0;
        }
        return count;
    }

    @Test
    public void fortyDayCardOnTheForecastTabOpensTheDetailWithTitleCalendarAndTrend() throws Exception {
        // Saving Springfield as the region list gives MainActivity a city to show before it is
        // built.
        Regions regions = new Regions();
        regions.list.add(new Region(CODE, CODE, "Springfield", "Springfield", 3, "Springfield"));
        RegionManager.saveRegions(regions);
        ArrayList<DailyWeather> days = days();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches straight to page 1 without a smooth scroll, so the fragment for position 1
        // exists right away.
        main.binding.viewPager.setCurrentItem(1, false);
        // The tag has FragmentPagerAdapter's android:switcher:<view id>:<position> form, which
        // selects the fragment at position 1.
        ForecastFragment fragment = (ForecastFragment) main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:2131298310:1");
        // Waits until the fragment has a presenter, because pagerAdapter is reached through it.
        WeatherRepositoryTest.await(() -> fragment.presenter != null);
        layOut(main);
        // Robolectric records the click's startActivity instead of launching, so the intent can be
        // read back and opened below.
        fragment.presenter.pagerAdapter.viewMap.get(1).binding.recyclerView.findViewHolderForAdapterPosition(1)
                .itemView.performClick();
        Intent started = shadowOf(main).getNextStartedActivity();

        // The recorded intent is opened unchanged, so the detail shows exactly the extras the card
        // put in.
        BeautyDays40DetailActivity detail = open(BeautyDays40DetailActivity.class, started);
        assertEquals(3, detail.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(rainDays(days) + " rainy days",
                text(((Day40TitleAdapter.Day40TitleViewHolder) item(detail, 0)).binding.tvBrief));
        BeautyWeatherCalendarView calendar = ((CalendarAdapter.ViewHolder) item(detail, 1)).binding.calendarView;
        // Cells with a null day are not counted; the filled cells across all month pages must
        // equal the number of forecast days.
        int cells = 0;
        for (List<CalendarDayItem> month : ((BeautyWeatherCalendarView.MonthPagerAdapter) calendar.binding.vpData.getAdapter()).getMonths()) {
            for (CalendarDayItem cell : month) {
                cells += cell.day == null ? 0 : 1;
            }
        }
        assertEquals(days.size(), cells);
        BeautyDay40TrendingLayout trend = ((Day40TrendAdapterItem.TrendViewHolder) item(detail, 2)).binding.temperatureTrendingChart;
        // The chart plots at most 40 entries, even if more days are given.
        assertEquals(Math.min(days.size(), 40), trend.binding.chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals("27.0°", text(trend.binding.tvHighTemperature));
        // For n days the row holds 2n−1 children, for example 79 for 40 days.
        assertEquals(2 * days.size() - 1, trend.binding.llRainIndicators.getChildCount());
        // A second setData must rebuild the indicators rather than append to them, so the count
        // stays 2n−1.
        trend.setData(days);
        assertEquals(2 * days.size() - 1, trend.binding.llRainIndicators.getChildCount());
    }

    @Test
    public void calendarArrowsPageThroughTheMonthsAndHideAtTheEnds() throws Exception {
        BeautyDays40DetailActivity detail = openDetail();
        ArrayList<DailyWeather> days = WeatherRepository.getWeather(CODE).days40Forecast;
        CalendarAdapter.ViewHolder holder = (CalendarAdapter.ViewHolder) item(detail, 1);
        Calendar month = Calendar.getInstance();
        month.setTime(days.get(0).date);
        Calendar last = Calendar.getInstance();
        last.setTime(days.get(days.size() - 1).date);
        // Index of the last month page, counted in months from the first day's month. For example,
        // first day in December and last in January of the next year: 12·1 + 0 − 11 = 1.
        int lastPage = (last.get(Calendar.YEAR) - month.get(Calendar.YEAR)) * 12 + last.get(Calendar.MONTH) - month.get(Calendar.MONTH);
        SimpleDateFormat title = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
        assertEquals(title.format(month.getTime()), text(holder.binding.tvCurrentMonth));
        assertEquals(View.INVISIBLE, holder.binding.ivPrev.getVisibility());
        // Each next click must move the pager exactly one page and update the title; from page 1
        // on, the previous arrow must show.
        for (int page = 1; page <= lastPage; page++) {
            assertEquals(View.VISIBLE, holder.binding.ivNext.getVisibility());
            holder.binding.ivNext.performClick();
            // Lay out again so the page change and the arrow visibility are applied before they
            // are read.
            layOut(detail);
            month.add(Calendar.MONTH, 1);
            assertEquals(page, holder.binding.calendarView.binding.vpData.getCurrentItem());
            assertEquals(title.format(month.getTime()), text(holder.binding.tvCurrentMonth));
            assertEquals(View.VISIBLE, holder.binding.ivPrev.getVisibility());
        }
        // At the last page the next arrow is hidden. One previous click steps back to lastPage − 1
        // and shows the arrow again.
        assertEquals(View.INVISIBLE, holder.binding.ivNext.getVisibility());
        holder.binding.ivPrev.performClick();
        month.add(Calendar.MONTH, -1);
        assertEquals(lastPage - 1, holder.binding.calendarView.binding.vpData.getCurrentItem());
        assertEquals(title.format(month.getTime()), text(holder.binding.tvCurrentMonth));
        assertEquals(View.VISIBLE, holder.binding.ivNext.getVisibility());
    }

    @Test
    public void chartHighlightsTheLastDayAndItsMarkerReadsDateWeatherAndRange() throws Exception {
        BeautyDays40DetailActivity detail = openDetail();
        ArrayList<DailyWeather> days = WeatherRepository.getWeather(CODE).days40Forecast;
        BeautyDay40TrendingLayout trend = ((Day40TrendAdapterItem.TrendViewHolder) item(detail, 2)).binding.temperatureTrendingChart;
        // The chart opens with a highlight already set at x = 39, the 40th day.
        assertNotNull(trend.getHighlights()[0]);
        assertEquals(39f, trend.getHighlights()[0].getX(), 0f);
        LineChart chart = trend.binding.chart;
        // Drawing onto a bitmap of the chart's size makes MPAndroidChart draw its marker. That
        // calls refreshContent, which fills tv_marker_Content.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)));
        DailyWeather last = days.get(39);
        // Expected text: MM/dd date, the weather description, then min~max followed by a degree
        // sign.
        assertEquals(dayMonth(39) + " " + WeatherMapper.holder.getInfo(last.weatherType).description + " "
                        + last.minTemperature + "~" + last.maxTemperature + "°",
                text(trend.gestureHelper.findViewById(R.id.tv_marker_Content)));
    }

    @Test
    public void markerNearTheLeftEdgeStartsAtTheEdge() throws Exception {
        DailyWeather day = days().get(0);
        // The marker is drawn at pixel x = 3, close to the left edge. Since its width is over 6,
        // centring it would put its left side below 0; the offset of −3 puts that side at 0
        // instead.
        WeatherMarkerView marker = new WeatherMarkerView(RuntimeEnvironment.getApplication(), R.layout.item_marker, 100f);
        marker.refreshContent(new WeatherEntry(0, 27f, day), new Highlight(0f, 27f, 3f, 150f, 0, YAxis.AxisDependency.LEFT));
        assertTrue(marker.getWidth() > 6);
        assertEquals(-3f, marker.getOffsetForDrawingAtPoint(3f, 150f).x, 0f);
    }

    @Test
    public void scrollingSwapsTheToolbarForTheBackToTopBarWhichScrollsBack() throws Exception {
        BeautyDays40DetailActivity detail = openDetail();
        // Scrolling 200 px must hide the toolbar and show the back-to-top bar; the idle runs
        // anything the scroll posted.
        detail.binding.scrollView.scrollTo(0, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(detail.binding.scrollView.getScrollY() > 0);
        assertEquals(View.INVISIBLE, detail.binding.toolbarContainer.getVisibility());
        assertEquals(View.VISIBLE, detail.binding.backHomeLayout.getVisibility());
        // The bar's click must scroll back to 0, restore the toolbar and set the bar to GONE
        // rather than INVISIBLE.
        detail.binding.backHomeLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, detail.binding.scrollView.getScrollY());
        assertEquals(View.VISIBLE, detail.binding.toolbarContainer.getVisibility());
        assertEquals(View.GONE, detail.binding.backHomeLayout.getVisibility());
    }

    /** Rows of the list screens: date, weather, range, and the trend label when shown. */
    private static List<TrendItemBinding> rows(ActivityDays40RainTrendDetailBinding binding) {
        List<TrendItemBinding> rows = new ArrayList<>();
        for (int i = 0; i < binding.rvTrend.getChildCount(); i++) {
            // Only attached children are read, so rows off screen are left out and indexes follow
            // on-screen order.
            RecyclerView.ViewHolder holder = binding.rvTrend.getChildViewHolder(binding.rvTrend.getChildAt(i));
            try {
                // All three list screens are passed here, so their bindings share this type. Each
                // row's binding is fetched through a public getBinding method by reflection, and a
                // missing method fails the test as an AssertionError.
                rows.add((TrendItemBinding) holder.getClass().getMethod("getBinding").invoke(holder));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        return rows;
    }

    @Test
    public void trendLinkOpensTheDaysWhoseHighMovesByFiveOrMoreLabelledWithABrief() throws Exception {
        BeautyDays40DetailActivity detail = openDetail();
        Day40TrendAdapterItem.TrendViewHolder trend = (Day40TrendAdapterItem.TrendViewHolder) item(detail, 2);
        // One cooling and one warming day, from moves of exactly 5, so the rule counts a move of 5
        // itself.
        assertEquals("1 sharp cooling day(s), 1 sharp warming day(s)", text(trend.binding.tvBrief));
        assertEquals(View.VISIBLE, trend.binding.tvTemperatureTrendDetail.getVisibility());
        trend.binding.tvTemperatureTrendDetail.performClick();
        Intent started = shadowOf(detail).getNextStartedActivity();
        assertEquals(BeautyDays40TemperatureTrendDetailActivity.class.getName(), started.getComponent().getClassName());

        BeautyDays40TemperatureTrendDetailActivity list = open(BeautyDays40TemperatureTrendDetailActivity.class, started);
        // Only the two trend days are listed, the cooling row first and then the heating row.
        assertEquals(2, list.binding.rvTrend.getAdapter().getItemCount());
        List<TrendItemBinding> rows = rows(list.binding);
        assertEquals("Cooling", text(rows.get(0).trendLabel));
        assertEquals("16~27°", text(rows.get(0).tvTemperature));
        assertEquals("Heating", text(rows.get(1).trendLabel));
        assertEquals("16~22°", text(rows.get(1).tvTemperature));
        // This line joins the two counts with a full-width comma, unlike the ASCII comma in the
        // trend card's brief.
        assertEquals("1 sharp cooling day(s)，1 sharp warming day(s)", text(list.binding.tvCurrentCity));
    }

    @Test
    public void cardRainTextOpensTheRainDays() throws Exception {
        ArrayList<DailyWeather> days = days();
        // A bare Activity hosts the card delegate, so the click's startActivity is recorded on it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Day40ForecastDelegate card = new Day40ForecastDelegate(page);
        card.items.addAll(days);
        // Only the id of the clicked view is set, so the listener has to pick the target screen by
        // id alone.
        View rainText = new View(RuntimeEnvironment.getApplication());
        rainText.setId(R.id.tv_days40_rain_trend);
        new Day40ItemClickListener(card).onClick(rainText);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Days40RainTrendDetailActivity.class.getName(), started.getComponent().getClassName());

        Days40RainTrendDetailActivity list = open(Days40RainTrendDetailActivity.class, started);
        assertEquals(rainDays(days), list.binding.rvTrend.getAdapter().getItemCount());
        // Row dates use MM.dd with the full weekday in parentheses in the Chinese locale, whatever
        // the default locale is.
        SimpleDateFormat date = new SimpleDateFormat("MM.dd（EEEE）", Locale.CHINA);
        List<TrendItemBinding> rows = rows(list.binding);
        // At least two rows must be attached. The loop then matches each attached row, in order,
        // to the next rainy day and stops once the rows run out.
        assertTrue(rows.size() > 1);
        int row = 0;
        for (DailyWeather day : days) {
            if (row < rows.size() && Arrays.asList(BeautyDays40DetailActivity.rainWeatherCodes).contains(day.weatherType)) {
                assertEquals(date.format(day.date), text(rows.get(row).tvDate));
                assertEquals(WeatherMapper.holder.getInfo(day.weatherType).label, text(rows.get(row++).tvWeather));
            }
        }
    }

    @Test
    public void cardTemperatureTextOpensAllDaysWithTheTrendDaysLabelled() throws Exception {
        ArrayList<DailyWeather> days = days();
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        Day40ForecastDelegate card = new Day40ForecastDelegate(page);
        card.items.addAll(days);
        View temperatureText = new View(RuntimeEnvironment.getApplication());
        temperatureText.setId(R.id.tv_days40_temperature_trend);
        new Day40ItemClickListener(card).onClick(temperatureText);
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Days40TemperatureTrendDetailActivity.class.getName(), started.getComponent().getClassName());

        Days40TemperatureTrendDetailActivity list = open(Days40TemperatureTrendDetailActivity.class, started);
        // Every day is listed here, not only the trend days.
        assertEquals(days.size(), list.binding.rvTrend.getAdapter().getItemCount());
        List<TrendItemBinding> rows = rows(list.binding);
        assertEquals("Cooling", text(rows.get(0).trendLabel));
        // Rows 0 and 4 carry labels, while rows 1, 3 and 5 stay GONE, so the label appears only on
        // the trend day and not on its neighbours.
        assertEquals(View.GONE, rows.get(1).trendLabel.getVisibility());
        assertEquals(View.GONE, rows.get(3).trendLabel.getVisibility());
        assertEquals(View.VISIBLE, rows.get(4).trendLabel.getVisibility());
        assertEquals("Heating", text(rows.get(4).trendLabel));
        assertEquals(View.GONE, rows.get(5).trendLabel.getVisibility());
    }

    @Test
    public void backButtonsFinishTheScreens() throws Exception {
        ArrayList<DailyWeather> days = days();
        BeautyDays40DetailActivity detail = open(BeautyDays40DetailActivity.class, intentFor(BeautyDays40DetailActivity.class, days));
        detail.binding.btnBack.performClick();
        assertTrue(detail.isFinishing());
        BeautyDays40TemperatureTrendDetailActivity beautyList = open(BeautyDays40TemperatureTrendDetailActivity.class,
                intentFor(BeautyDays40TemperatureTrendDetailActivity.class, days));
        beautyList.binding.btnBack.performClick();
        assertTrue(beautyList.isFinishing());
        Days40RainTrendDetailActivity rainList = open(Days40RainTrendDetailActivity.class,
                intentFor(Days40RainTrendDetailActivity.class, days));
        rainList.binding.btnBack.performClick();
        assertTrue(rainList.isFinishing());
        Days40TemperatureTrendDetailActivity temperatureList = open(Days40TemperatureTrendDetailActivity.class,
                intentFor(Days40TemperatureTrendDetailActivity.class, days));
        temperatureList.binding.btnBack.performClick();
        assertTrue(temperatureList.isFinishing());
    }
}
