/*
 * Robolectric tests that bind each home-feed card alone in a RecyclerView inside a themed
 * AppCompatActivity, check its text and layout, click it and read the intent it started. The last
 * test starts MainActivity against a local weather server and checks the same cards on the first
 * weather page. setUp gives every test a fresh activity, and tearDown clears the static video
 * address and stops any HttpServer a test opened. The helpers show, layOut, nextStarted, pager and
 * filledStars are shared by the tests. layOut always drains the main looper, so work posted during
 * binding has run before the asserts.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.oh.app.modules.calendar.LunarCalendarActivity;
import com.oh.app.modules.constellation.ConstellationDetailActivity;
import com.oh.app.modules.cpucooler.CpuScanActivity;
import com.oh.app.modules.constellation.ConstellationRatingView;
import com.oh.app.modules.videos.WeatherVideoListActivity;
import com.oh.app.modules.wifisecurity.WifiSecurityScanActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;

import eu.davidea.flexibleadapter.items.IFlexible;

/** The weather feed's life-index, almanac, horoscope, videos and tools cards bound in a list, their screens, and the feed from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class FeedCardsTest {
    private AppCompatActivity activity;
    /**
     * Set only by the videos fetch test; tearDown stops it when non-null.
     */
    private HttpServer server;

    @Before
    public void setUp() {
        // Assigned before the activity is built, so the static context is in place for everything
        // created afterwards.
        BaseApplication.context = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The theme is set after setup but before show inflates any card, so card views take the
        // app's style.
        activity.setTheme(com.oh.app.R.style.AppTheme);
    }

    @After
    public void tearDown() {
        // Cleared so the address pointing at this test's server does not carry over into later
        // tests through the static field.
        VideoConfig.address = "";
        if (server != null) {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }

    /** Binds the items in a list on the screen and returns it laid out. */
    private RecyclerView show(IFlexible... items) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Arrays.asList is fixed-size and backed by the varargs array, so the items are copied
        // into an ArrayList before the adapter receives them.
        list.setAdapter(new ItemAdapter<>(new ArrayList<>(Arrays.asList(items))));
        // The list becomes the activity's content, so clicks on its views start activities that
        // nextStarted can read.
        activity.setContentView(list);
        layOut(list);
        return list;
    }

    /**
     * Default width 1080 px; every layout uses a height of 4000 px.
     */
    static void layOut(View view) {
        layOut(view, 1080);
    }

    static void layOut(View view, int width) {
        // Both measure specs are EXACTLY, so the view takes exactly the width given by width and
        // 4000 tall whatever its content wants. For example, layOut(view, 360) gives 360×4000.
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, 4000);
        // Runs tasks posted during measure and layout, such as pager page setup, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Each call removes the oldest intent still recorded on the activity's shadow, so
        // consecutive clicks are checked in order.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text heights
    public void lifeIndexGridPagesSixteenEntriesAndATab() {
        LifeIndexItem item = new LifeIndexItem(activity);
        // Twenty entries at sixteen per page: two pages, the first full and the second holding 4.
        for (int i = 0; i < 20; i++) {
            item.items.add(new LifeIndexData(LifeIndex.OTHER, "Index " + i, "Advice " + i));
        }
        RecyclerView list = show(item);
        LifeIndexItem.LifeIndexHolder holder = (LifeIndexItem.LifeIndexHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(2, holder.binding.vpData.getAdapter().getCount());
        assertEquals(2, holder.binding.indicator.getTabCount());
        assertEquals(16, item.pagerAdapter.pages.get(0).getItemCount());
        assertEquals(4, item.pagerAdapter.pages.get(1).getItemCount());
        // The pager's first child is taken as the first page's grid and laid out on its own so its
        // cells get view holders.
        RecyclerView page = (RecyclerView) holder.binding.vpData.getChildAt(0);
        layOut(page);
        // Position 5 is the sixth entry, so its cell shows index 5's title and advice.
        LifeIndexEntryItem.ViewHolder cell = (LifeIndexEntryItem.ViewHolder) page.findViewHolderForAdapterPosition(5);
        assertEquals("Index 5", cell.tvTitle.getText().toString());
        assertEquals("Advice 5", cell.tvDesc.getText().toString());

        // Sixteen entries fill one page; the second page is emptied.
        item.pagerAdapter.setData(item.items.subList(0, 16));
        // The page count drops to 1, but pages still holds a second element, now with 0 items.
        assertEquals(1, item.pagerAdapter.getCount());
        assertEquals(0, item.pagerAdapter.pages.get(1).getItemCount());

        // Long descriptions on a 360dp screen: the grid's fourth row still fits the pager.
        for (LifeIndexData entry : item.items) {
            // The entries are changed in place, so the following setData rebinds the same objects
            // with longer text.
            entry.desc = "Advice for a long day outdoors";
        }
        item.pagerAdapter.setData(item.items.subList(0, 16));
        shadowOf(Looper.getMainLooper()).idle();
        // The whole card is laid out 360 wide so the pager shrinks its grid.
        layOut(holder.itemView, 360);
        View last = page.getLayoutManager().findViewByPosition(15);
        // A null view also fails: cell 15 must be laid out and end within the page.
        assertTrue(last != null && last.getBottom() <= page.getHeight());
    }

    @Test
    public void almanacShowsTheDayStablyAndOpensTheLunarCalendar() {
        CalendarItem item = new CalendarItem(activity);
        RecyclerView list = show(item);
        CalendarItem.CalendarHolder holder = (CalendarItem.CalendarHolder) list.findViewHolderForAdapterPosition(0);
        // Compared with a LunarCalendar for the current day, so the expected text follows the test
        // machine's clock.
        assertEquals(new LunarCalendar(Calendar.getInstance()).getLunarDate(), holder.binding.tvLunarDate.getText().toString());
        // The header must read: a week number, one token without spaces, 属 with one of the twelve
        // animals, a stem-branch year, then two-character month and day fields.
        assertTrue(holder.binding.tvHl.getText().toString(),
                holder.binding.tvHl.getText().toString().matches("第\\d+周 \\S+ 属[鼠牛虎兔龙蛇马羊猴鸡狗猪] [甲乙丙丁戊己庚辛壬癸][子丑寅卯辰巳午未申酉戌亥]年 ..月 ..日"));
        // Splits at each space followed by a capital letter, so "Wash Move house" gives "Wash" and
        // "Move house".
        List<String> yi = Arrays.asList(holder.binding.tvYi.getText().toString().split(" (?=[A-Z])"));
        List<String> ji = Arrays.asList(holder.binding.tvJi.getText().toString().split(" (?=[A-Z])"));
        Set<String> all = new HashSet<>(yi);
        all.addAll(ji);
        assertEquals(5, yi.size());
        // Five 宜 items and ten distinct across both lines means the 忌 line adds at least five
        // items not found in the 宜 line.
        assertEquals(10, all.size());
        String yiText = holder.binding.tvYi.getText().toString();
        // Binding the same position again must give the same 宜 text; the picks are stable within a
        // day, not redrawn per bind.
        item.bindViewHolder((ItemAdapter<?>) list.getAdapter(), holder, 0, new ArrayList<>());
        assertEquals(yiText, holder.binding.tvYi.getText().toString());

        holder.binding.ivGo.performClick();
        assertEquals(LunarCalendarActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The arrow and the whole card open the same screen; each check consumes one started
        // intent.
        holder.binding.root.performClick();
        assertEquals(LunarCalendarActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void almanacEraNamesFollowTheChineseCalendar() {
        // clear() zeroes every field, and the Shanghai zone at noon keeps the result independent
        // of the machine's zone and the current time.
        GregorianCalendar day = new GregorianCalendar(TimeZone.getTimeZone("Asia/Shanghai"));
        day.clear();
        day.set(2000, Calendar.JANUARY, 1, 12, 0);
        EraDTO era = AlmanacService.getAlmanac(new AlmanacQuery("北京市", "北京市", day.getTime())).era;
        // Before the 2000 new year: 己卯 year, eleventh month 丙子, day 戊午.
        assertEquals(Arrays.asList("己卯", "丙子", "戊午"), Arrays.asList(era.year, era.month, era.day));
        // The same calendar is reused: set overwrites year, month, day, hour and minute, and the
        // seconds stay zero from clear().
        day.set(2024, Calendar.FEBRUARY, 10, 12, 0);
        era = AlmanacService.getAlmanac(new AlmanacQuery("北京市", "北京市", day.getTime())).era;
        assertEquals(Arrays.asList("甲辰", "丙寅", "甲辰"), Arrays.asList(era.year, era.month, era.day));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void horoscopeShowsTodaysSignAPickAndOpensItsDetail() {
        ConstellationAdapter item = new ConstellationAdapter(activity);
        RecyclerView list = show(item);
        ConstellationAdapter.ConstellationViewHolder holder = (ConstellationAdapter.ConstellationViewHolder) list.findViewHolderForAdapterPosition(0);
        Calendar now = Calendar.getInstance();
        // Today's sign gives the label and date range the card must show.
        ZodiacSign today = ZodiacUtils.zodiacOf(now);
        assertEquals(today.label, holder.binding.tvConstellation.getText().toString());
        assertEquals(today.dateRange, holder.binding.tvConstellationDate.getText().toString());
        // The card's level is the number of selected stars and must be 3 to 5.
        int level = filledStars(holder.binding.ratingView);
        assertTrue(level >= 3 && level <= 5);
        // The card scales the rating row to 0.6; the detail screen shows it at full scale.
        assertEquals(0.6f, holder.binding.ratingView.binding.root.getScaleX(), 0.001f);
        // The three lucky values are joined so a second bind of the same position can be checked
        // for the same picks.
        String lucky = holder.binding.tvLuckyConstellation.getText().toString()
                + holder.binding.tvLuckyNumber.getText() + holder.binding.tvLuckyColor.getText();
        item.bindViewHolder((ItemAdapter<?>) list.getAdapter(), holder, 0, new ArrayList<>());
        assertEquals(lucky, holder.binding.tvLuckyConstellation.getText().toString()
                + holder.binding.tvLuckyNumber.getText() + holder.binding.tvLuckyColor.getText());
        layOut(holder.itemView, 360); // a 360dp screen: every lucky label and value on one line
        for (TextView text : new TextView[] {holder.binding.tvLuckyConstellation, holder.binding.tvLuckyNumber, holder.binding.tvLuckyColor}) {
            assertEquals(1, text.getLineCount());
            // The first child of each value's parent is taken as its label, so label and value
            // must each fit on one line.
            assertEquals(1, ((TextView) ((ViewGroup) text.getParent()).getChildAt(0)).getLineCount());
        }
        Set<String> colours = new HashSet<>();
        for (ZodiacSign sign : ZodiacSign.values()) {
            // Every sign is bound for the same day, so more than two distinct colours means the
            // colour depends on the sign.
            item.bindConstellation(holder, sign, now);
            colours.add(holder.binding.tvLuckyColor.getText().toString());
        }
        assertTrue(colours.toString(), colours.size() > 2); // signs differ on one day

        // A sign other than today's is picked, LEO unless today is LEO, so the choice visibly
        // changes the card.
        ZodiacSign pick = today == ZodiacSign.LEO ? ZodiacSign.PISCES : ZodiacSign.LEO;
        holder.binding.ivChooseConstellation.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(12, dialog.getListView().getCount());
        // The item position is the sign's ordinal, so the dialog list is expected in ZodiacSign
        // order.
        dialog.getListView().performItemClick(null, pick.ordinal(), pick.ordinal());
        assertEquals(pick.label, holder.binding.tvConstellation.getText().toString());
        assertEquals(pick.dateRange, holder.binding.tvConstellationDate.getText().toString());
        // Kept so the detail screen's stars can be compared with the card's.
        int pickLevel = filledStars(holder.binding.ratingView);

        holder.binding.root.performClick();
        Intent intent = nextStarted();
        assertEquals(ConstellationDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The chosen sign travels as a Serializable extra under "EXTRA_KEY".
        assertEquals(pick, intent.getSerializableExtra("EXTRA_KEY"));
        // The detail activity is built from that intent, so it reads the same extra.
        Activity detail = Robolectric.buildActivity(ConstellationDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ConstellationRatingView rating = detail.findViewById(com.oh.app.R.id.rating_view);
        assertEquals(pick.label, ((TextView) detail.findViewById(com.oh.app.R.id.tv_constellation)).getText().toString());
        assertEquals(pickLevel, filledStars(rating));
        assertEquals(1f, rating.binding.root.getScaleX(), 0.001f);
    }

    @Test
    public void zodiacCutoffsAndDateRangesAgree() {
        for (ZodiacSign sign : ZodiacSign.values()) {
            // Each range is split into its two endpoints, and both must map back to the sign
            // itself, so the cutoff days agree with the printed range on both sides.
            String[] ends = sign.dateRange.split(" - ");
            for (String end : ends) {
                Calendar day = Calendar.getInstance();
                day.setTime(parseDay(end));
                assertEquals(end, sign, ZodiacUtils.zodiacOf(day));
            }
        }
    }

    private static java.util.Date parseDay(String text) {
        try {
            // The ranges carry only month and day, so a year is appended; Locale.US lets English
            // month abbreviations parse under any default locale.
            return new java.text.SimpleDateFormat("MMM d yyyy", java.util.Locale.US).parse(text + " 2026");
        } catch (java.text.ParseException e) {
            // Rethrown as an AssertionError so a bad range fails the test without a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    private static int filledStars(ConstellationRatingView view) {
        int filled = 0;
        for (int i = 0; i < view.binding.root.getChildCount(); i++) {
            // A star counts as filled when its view is selected.
            filled += view.binding.root.getChildAt(i).isSelected() ? 1 : 0;
        }
        return filled;
    }

    static String videosDocument() throws Exception {
        // A missing resource leaves in null, and the read fails; try-with-resources closes the
        // stream.
        try (InputStream in = FeedCardsTest.class.getResourceAsStream("/cards2/videos.json")) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void videosCardFetchesTheDocumentPagesTitlesAndOpensTheList() throws Exception {
        // The stored document is cleared so the card has to fetch it.
        AppStorage.Companion.getInstance(VideoConfig.PREF_FILE).putString(VideoConfig.PREF_KEY_DOCUMENT, null);
        byte[] body = videosDocument().getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system choose a free port, which the address below reads back.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/videos", exchange -> {
            // The declared length is the exact body size, so the client reads the whole document.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        VideoConfig.address = "http://127.0.0.1:" + server.getAddress().getPort() + "/videos";

        WeatherVideoDelegate item = new WeatherVideoDelegate(activity);
        RecyclerView list = show(item);
        WeatherVideoDelegate.VideoViewHolder holder = (WeatherVideoDelegate.VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        // Right after binding the pager is still empty: the fetch finishes later.
        assertEquals(0, pager(holder).getAdapter().getItemCount());
        long until = System.currentTimeMillis() + 5000;
        // Polls for up to five seconds. Each 20 ms pass idles the main looper so results posted
        // back from the fetch are applied; a fetch done after 100 ms ends the loop in about five
        // passes.
        while (pager(holder).getAdapter().getItemCount() == 0 && System.currentTimeMillis() < until) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        layOut(list);
        // Three videos with a link, in order; the one without a link is skipped.
        assertEquals(3, pager(holder).getAdapter().getItemCount());
        assertEquals("Cold front this weekend", holder.getBinding().tvTitle.getText().toString());
        // Jumps to the second video without animation; the idle lets the title follow the page.
        pager(holder).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Snow in the north", holder.getBinding().tvTitle.getText().toString());

        holder.getBinding().getRoot().performClick();
        Intent intent = nextStarted();
        assertEquals(WeatherVideoListActivity.class.getName(), intent.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(WeatherVideoListActivity.class, intent).setup().get();
        RecyclerView rows = screen.findViewById(com.oh.app.R.id.rv_videos);
        layOut(rows);
        assertEquals(3, rows.getAdapter().getItemCount());
        // The third row, position 2, is the last video with a link.
        View row = rows.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("Fog warning", ((TextView) row.findViewById(com.oh.app.R.id.tv_title)).getText().toString());
        assertEquals("2026-12-11", ((TextView) row.findViewById(com.oh.app.R.id.tv_date)).getText().toString());
        row.performClick();
        Intent view = shadowOf(screen).getNextStartedActivity();
        // A row click starts an ACTION_VIEW intent whose data is that video's link.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://127.0.0.1/v3.mp4", view.getDataString());
    }

    @Test
    public void videosCardWithoutDocumentOrAddressStaysEmpty() {
        // With no stored document and the address left empty, the card has nothing to load.
        AppStorage.Companion.getInstance(VideoConfig.PREF_FILE).putString(VideoConfig.PREF_KEY_DOCUMENT, null);
        RecyclerView list = show(new WeatherVideoDelegate(activity));
        WeatherVideoDelegate.VideoViewHolder holder = (WeatherVideoDelegate.VideoViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals(0, pager(holder).getAdapter().getItemCount());
        assertEquals("", holder.getBinding().tvTitle.getText().toString());
        assertFalse(VideoConfig.isEnabled());
        assertNull(VideoConfig.url());
    }

    @Test
    public void toolsCardOpensTheWifiScanAndTheCpuScan() {
        RecyclerView list = show(new HomeToolsItem(activity));
        HomeToolsItem.ViewHolder holder = (HomeToolsItem.ViewHolder) list.findViewHolderForAdapterPosition(0);
        holder.tvWifi.performClick();
        assertEquals(WifiSecurityScanActivity.class.getName(), nextStarted().getComponent().getClassName());
        holder.tvCpu.performClick();
        assertEquals(CpuScanActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void weatherTabFeedHostsTheCardsInOrderFromTheAppStart() throws Exception {
        // Starts the shared local weather server; the finally block stops it even when an assert
        // fails.
        com.oh.app.server.WeatherServer weather = WeatherRepositoryTest.startServer("key");
        try {
            // Static repository state is reset so no service or weather from an earlier test leaks
            // into this start.
            WeatherRepository.service = null;
            WeatherRepository.regionWeather = new java.util.LinkedHashMap<>();
            com.oh.app.repositories.region.Regions regions = new com.oh.app.repositories.region.Regions();
            // A single saved region with the test code, so the first page is that region.
            regions.list.add(new com.oh.app.repositories.region.Region(WeatherRepositoryTest.CODE, WeatherRepositoryTest.CODE,
                    "Springfield", "Springfield", 0, "Springfield"));
            RegionManager.saveRegions(regions);
            // Seeds the stored videos document, so the video card is expected to show its first
            // title without a fetch server.
            AppStorage.Companion.getInstance(VideoConfig.PREF_FILE).putString(VideoConfig.PREF_KEY_DOCUMENT, videosDocument());
            com.oh.app.main.MainActivity main = Robolectric.buildActivity(com.oh.app.main.MainActivity.class).setup().get();
            // The weather tab is found by the tag the pager gave it; the trailing 0 is its
            // position.
            WeatherFragment tab = (WeatherFragment) main.getSupportFragmentManager().findFragmentByTag("android:switcher:2131298310:0");
            // Waits until the weather for the region has arrived.
            WeatherRepositoryTest.await(() -> WeatherRepository.getWeather(WeatherRepositoryTest.CODE) != null);
            // the data-changed broadcast, a second after the weather is in, rebuilds the feed
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // A one-element array lets the lambda below store the page it found.
            RegionWeatherView[] page = {null};
            // Waits until the first page holder exists and its feed holds more than one item.
            WeatherRepositoryTest.await(() -> (page[0] = tab.controller.homePageAdapter.pageHolders.get(0)) != null
                    && page[0].adapter.getItemCount() > 1);
            List<Class<?>> order = new ArrayList<>();
            for (IFlexible item : page[0].adapter.getCurrentItems()) {
                order.add(item.getClass());
            }
            int life = order.indexOf(LifeIndexItem.class);
            // The life index and almanac cards must be present, and the horoscope and videos cards
            // must come after the life index.
            assertTrue(order.toString(), life >= 0 && order.indexOf(CalendarItem.class) >= 0);
            assertTrue(order.toString(), order.indexOf(ConstellationAdapter.class) > life
                    && order.indexOf(WeatherVideoDelegate.class) > life);
            RecyclerView list = page[0].binding.recyclerView;
            layOut(list);
            LifeIndexItem.LifeIndexHolder lifeHolder = (LifeIndexItem.LifeIndexHolder) list.findViewHolderForAdapterPosition(life);
            // With the server's data the life index fills one page holding 4 entries.
            assertEquals(1, lifeHolder.binding.vpData.getAdapter().getCount());
            assertEquals(4, ((LifeIndexItem) page[0].adapter.getItem(life)).pagerAdapter.pages.get(0).getItemCount());
            ((CalendarItem.CalendarHolder) list.findViewHolderForAdapterPosition(order.indexOf(CalendarItem.class))).binding.root.performClick();
            assertEquals(LunarCalendarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            ConstellationAdapter.ConstellationViewHolder sign = (ConstellationAdapter.ConstellationViewHolder)
                    list.findViewHolderForAdapterPosition(order.indexOf(ConstellationAdapter.class));
            assertEquals(ZodiacUtils.zodiacOf(Calendar.getInstance()).label, sign.binding.tvConstellation.getText().toString());
            sign.binding.root.performClick();
            assertEquals(ConstellationDetailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            WeatherVideoDelegate.VideoViewHolder videos = (WeatherVideoDelegate.VideoViewHolder)
                    list.findViewHolderForAdapterPosition(order.indexOf(WeatherVideoDelegate.class));
            assertEquals("Cold front this weekend", videos.getBinding().tvTitle.getText().toString());
            videos.getBinding().getRoot().performClick();
            assertEquals(WeatherVideoListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            // The tools card must be the last item of the feed.
            assertEquals(order.size() - 1, order.indexOf(HomeToolsItem.class));
            HomeToolsItem.ViewHolder tools = (HomeToolsItem.ViewHolder) list.findViewHolderForAdapterPosition(order.indexOf(HomeToolsItem.class));
            tools.tvWifi.performClick();
            assertEquals(WifiSecurityScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            tools.tvCpu.performClick();
            assertEquals(CpuScanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            weather.stop();
            // The static config is reset so values loaded during this start do not reach later
            // tests.
            AppConfig.config = new java.util.LinkedHashMap<>();
        }
    }

    private static ViewPager2 pager(WeatherVideoDelegate.VideoViewHolder holder) {
        // vpVideos is treated as a container whose first child is the ViewPager2; the cast fails
        // if that child is anything else.
        return (ViewPager2) holder.getBinding().vpVideos.getChildAt(0);
    }
}
