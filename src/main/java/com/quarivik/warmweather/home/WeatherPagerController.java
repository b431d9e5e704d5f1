/*
 * Drives the daily forecast screen: a ViewPager of day pages, a MagicIndicator strip of date tabs,
 * and a custom scroll view with a back-home bar. The constructor wires the listeners, registers a
 * receiver for repository data and region changes, and runs refreshWeather once. Each later
 * broadcast posts another refresh to the main-looper handler. refreshWeather reads the active
 * region's forecast, rebuilds the tab navigator, copies the lists into DayPagerAdapter, rebinds
 * pages it already holds and restores currentPage. resetScroll, TopActionCheck and
 * updateBackHomeVisibility share one rule: the content counts as scrolled once it passes the
 * bottom of the indicator.
 */
package com.quarivik.warmweather.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.oh.app.R;
import com.oh.app.main.forecast.views.CustomScrollView;
import com.oh.app.repositories.region.Region;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class WeatherPagerController {
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, because that field counts Sunday as 1, so index 0
     * is Sunday.
     */
    public final String[] weekDayNames;
    public final WeatherBinding binding;
    public DayPagerAdapter pagerAdapter;
    /**
     * These lists start empty. Each successful refresh points them at the repository's own list
     * objects, while the adapter keeps separate copies.
     */
    public ArrayList<DailyForecast> day15Items;
    public ArrayList<DailyWeather> day40Items;
    public ArrayList<AqiItem> aqiItems;
    public ArrayList<SunItem> sunItems;
    public ArrayList<MoonItem> moonItems;
    /**
     * Weather type of the current conditions after a refresh, or of the selected day after a page
     * change.
     */
    public WeatherType currentIcon;
    public final BroadcastReceiver refreshReceiver;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Forwards the pager's events to the indicator; added once, on the first refresh. */
    public MagicIndicatorPageListener indicatorListener;
    /**
     * Page to show after each refresh. It starts at index 1, not 0, and follows the user's
     * selection, so a refresh keeps the chosen day.
     */
    public int currentPage = 1;
    public final BaseActivity hostContext;

    public WeatherPagerController(BaseActivity baseActivity,
            WeatherBinding weatherBinding) {
        Intrinsics.checkNotNullParameter(baseActivity, "context");
        Intrinsics.checkNotNullParameter(weatherBinding, "binding");
        hostContext = baseActivity;
        binding = weatherBinding;
        weekDayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        pagerAdapter = new DayPagerAdapter(this.hostContext);
        day15Items = new ArrayList();
        day40Items = new ArrayList();
        sunItems = new ArrayList();
        moonItems = new ArrayList();
        aqiItems = new ArrayList();
        currentIcon = WeatherType.CLEAR_DAY;

        refreshReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The broadcast only schedules work: refreshWeather runs later through the
                // main-looper handler, outside onReceive.
                WeatherPagerController.this.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        WeatherPagerController.this.refreshWeather();
                    }
                });
            }
        };

        // Top padding equal to the status bar height keeps the content below the bar.
        this.binding.rootLayout.setPadding(0, StatusBarHelper.statusBarHeight, 0, 0);

        ViewPager viewPager = this.binding.vpWeather;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.vpWeather");
        // Keeps one page on each side of the current one attached.
        viewPager.setOffscreenPageLimit(1);

        ViewPager pager = this.binding.vpWeather;
        Intrinsics.checkNotNullExpressionValue(pager, "binding.vpWeather");
        pager.setAdapter(pagerAdapter);
        this.binding.vpWeather.addOnPageChangeListener(
                new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int pageIndex) {
                        // Indexes the controller's day15Items, so that list must cover every page
                        // index the adapter shows. The adapter copies the same list in
                        // refreshWeather.
                        WeatherPagerController.this.currentIcon = WeatherPagerController.this.day15Items.get(pageIndex).dayWeatherType;
                        // Pages are scrolled back to the top before currentPage changes. The
                        // broadcast then tells other receivers that the selected day changed.
                        WeatherPagerController.resetScroll(WeatherPagerController.this);
                        WeatherPagerController.this.currentPage = pageIndex;
                        BaseActivity activity = WeatherPagerController.this.hostContext;
                        Intent intent = new Intent("action.days15.tab.changed");
                        activity.sendBroadcast(intent);
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });

        // Reports whether the page has scrolled past the tab indicator
        final class TopActionCheck extends Lambda<Boolean> implements Function0<Boolean> {
            TopActionCheck() {
                super(0);
            }

            @Override
            public Boolean invoke() {
                ScrollView scrollView = WeatherPagerController.this.binding.customScrollView;
                Intrinsics.checkNotNullExpressionValue(scrollView, "binding.customScrollView");
                int scrollY = scrollView.getScrollY();
                FrameLayout frameLayout = WeatherPagerController.this.binding.indicator;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.indicator");
                int top = frameLayout.getTop();
                FrameLayout frameLayout2 = WeatherPagerController.this.binding.indicator;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.indicator");
                return scrollY >= frameLayout2.getHeight() + top;
            }
        }
        this.binding.customScrollView.setIsTopAction(new TopActionCheck());
        this.binding.customScrollView.setScrollChangedListener(
                new CustomScrollView.ScrollChangedListener() {

                    @Override
                    public void onScrolled(int scrollY) {
                        // Re-checked on every scroll change, so the back-home bar and the city
                        // title swap as soon as the threshold is crossed.
                        WeatherPagerController.updateBackHomeVisibility(WeatherPagerController.this);
                    }
                });
        this.binding.backHomeLayout.setOnClickListener(
                new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        // Tapping the back-home bar scrolls every held page and the outer view
                        // back to the top.
                        WeatherPagerController.resetScroll(WeatherPagerController.this);
                    }
                });
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("weather.repository.ACTION_DATA_CHANGED");
        intentFilter.addAction("app.weather.repository.ACTION_REGION_CHANGED");
        // Either a repository data change or a region change triggers a full refresh.
        this.hostContext.registerReceiver(refreshReceiver, intentFilter);
        // Initial fill. It does nothing if no region is active or that region has no current
        // weather yet.
        refreshWeather();
    }

    public static final void resetScroll(WeatherPagerController controller) {
        // Walks every page the adapter holds. A holder whose binding was never set throws an
        // uninitialized-property exception rather than being skipped.
        for (Map.Entry<Integer, DayPageHolder> entry : controller.pagerAdapter.viewMap.entrySet()) {
            DayListBinding dayListBinding = entry.getValue().binding;
            if (dayListBinding != null) {
                dayListBinding.recyclerView.scrollToPosition(0);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException(
                        "binding");
                throw null;
            }
        }
        // Scrolls the outer view now, then again through ScrollToTopTask, which is posted to the
        // view's queue and runs on a later turn of the main loop.
        controller.binding.customScrollView.scrollTo(0, 0);
        controller.binding.customScrollView.post(new ScrollToTopTask(controller));
    }

    public static final void updateBackHomeVisibility(WeatherPagerController controller) {
        ScrollView scrollView = controller.binding.customScrollView;
        Intrinsics.checkNotNullExpressionValue(scrollView, "binding.customScrollView");
        int scrollY = scrollView.getScrollY();
        FrameLayout frameLayout = controller.binding.indicator;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.indicator");
        int top = frameLayout.getTop();
        FrameLayout frameLayout2 = controller.binding.indicator;
        Intrinsics.checkNotNullExpressionValue(frameLayout2, "binding.indicator");
        // Example: with the indicator at top 400 and 120 high, a scrollY of 520 shows the
        // back-home bar (0 is VISIBLE) and hides the city title (8 is GONE). A scrollY of 519 does
        // the reverse.
        if (scrollY >= top + frameLayout2.getHeight()) {
            LinearLayout linearLayout = controller.binding.backHomeLayout;
            Intrinsics.checkNotNullExpressionValue(linearLayout, "binding.backHomeLayout");
            linearLayout.setVisibility(0);
            TextView textView = controller.binding.tvCurrentCity;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCurrentCity");
            textView.setVisibility(8);
            return;
        }
        LinearLayout linearLayout2 = controller.binding.backHomeLayout;
        Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.backHomeLayout");
        linearLayout2.setVisibility(8);
        TextView textView2 = controller.binding.tvCurrentCity;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvCurrentCity");
        textView2.setVisibility(0);
    }

    public final void refreshWeather() {
        WeatherData weatherData;
        // If there is no active region, no stored weather or no current conditions, every view and
        // list is left as it was.
        Region activeRegion = RegionManager.getActiveRegion();
        if (activeRegion != null) {
            if (!((weatherData = WeatherRepository.getWeather(activeRegion.code)) == null || weatherData.currentWeather == null)) {
                currentIcon = weatherData.currentWeather.weatherType;
                TextView textView = binding.tvCurrentCity;
                Intrinsics.checkNotNullExpressionValue(textView, "binding.tvCurrentCity");
                textView.setText(activeRegion.name);

                // Only the primary region gets the location icon; other regions have their
                // compound drawables cleared.
                if (activeRegion.isPrimary()) {
                    binding.tvCurrentCity.setCompoundDrawablesWithIntrinsicBounds(
                            ContextCompat.getDrawable(hostContext,
                            R.drawable.ic_forecast_location),
                            null,
                            null,
                            null);
                } else {
                    binding.tvCurrentCity.setCompoundDrawables(null, null, null, null);
                }
                // These assignments point at the repository's lists rather than copying them. The
                // tab labels and page-change lookups read them later.
                day15Items = weatherData.days15Forecast;
                day40Items = weatherData.days40Forecast;
                sunItems = weatherData.sunItems;
                moonItems = weatherData.moonItems;
                aqiItems = weatherData.aqi.dailyList;

                // A new navigator is built on every refresh. Its getCount and getTitleView read
                // the day15Items field when the indicator asks, not a snapshot taken now.
                CommonNavigator commonNavigator = new CommonNavigator(hostContext);
                commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return day15Items.size();
                    }

                    @Override
                    public View getTitleView(Context context, int index) {
                        Date date = day15Items.get(index).date;
                        Calendar yesterday = Calendar.getInstance();
                        yesterday.add(Calendar.DATE, -1);
                        String day;
                        // Today and yesterday get localized words; other days use weekDayNames.
                        // Each title has two lines: that word, then the date as MM/dd.
                        if (isSameDay(date, new Date())) {
                            day = context.getString(R.string.today);
                        } else if (isSameDay(date, yesterday.getTime())) {
                            day = context.getString(R.string.yesterday);
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);
                            day = weekDayNames[calendar.get(Calendar.DAY_OF_WEEK) - 1];
                        }
                        TextView titleView = new TextView(context);
                        titleView.setText(day + "\n" + new SimpleDateFormat("MM/dd", Locale.getDefault()).format(date));
                        titleView.setGravity(Gravity.CENTER);
                        titleView.setPadding(32, 0, 32, 0);
                        titleView.setTextColor(ContextCompat.getColorStateList(context, R.color.forecast_indicator_title));
                        // Tapping a tab selects the matching pager page, which in turn fires
                        // onPageSelected.
                        titleView.setOnClickListener(v -> binding.vpWeather.setCurrentItem(index));
                        return titleView;
                    }
                });
                MagicIndicator magicIndicator = binding.indicator;
                Intrinsics.checkNotNullExpressionValue(magicIndicator, "binding.indicator");
                magicIndicator.setNavigator(commonNavigator);
                DayPagerAdapter pagerAdapter = this.pagerAdapter;
                Region region = activeRegion;
                ArrayList<DailyForecast> day15Items = this.day15Items;
                ArrayList<DailyWeather> day40Items = this.day40Items;
                ArrayList<AqiItem> aqiData = aqiItems;
                ArrayList<SunItem> sunData = sunItems;
                ArrayList<MoonItem> moonData = moonItems;
                Intrinsics.checkNotNullParameter(region, "region");
                Intrinsics.checkNotNullParameter(day15Items, "day15Items");
                Intrinsics.checkNotNullParameter(day40Items, "day40Items");
                Intrinsics.checkNotNullParameter(aqiData, "aqiData");
                Intrinsics.checkNotNullParameter(sunData, "sunData");
                Intrinsics.checkNotNullParameter(moonData, "moonData");
                // Measured before the adapter's list is replaced. A different day count calls
                // notifyDataSetChanged, while an equal count only rebinds the pages already
                // created.
                boolean countChanged = false;
                if (pagerAdapter.day15Items.size() != day15Items.size()) {
                    countChanged = true;
                }
                pagerAdapter.region = region;
                // The adapter's lists are cleared and refilled rather than replaced, so the
                // adapter keeps its own list objects.
                pagerAdapter.day15Items.clear();
                pagerAdapter.day15Items.addAll(day15Items);
                pagerAdapter.day40Items.clear();
                pagerAdapter.day40Items.addAll(day40Items);
                pagerAdapter.aqiItems.clear();
                pagerAdapter.aqiItems.addAll(aqiData);
                pagerAdapter.sunItems.clear();
                pagerAdapter.sunItems.addAll(sunData);
                pagerAdapter.moonItems.clear();
                pagerAdapter.moonItems.addAll(moonData);
                // Rebinds each held page in place with its day, the whole 40-day list, and the sun
                // and moon entries at the same position.
                for (Integer position : pagerAdapter.viewMap.keySet()) {
                    DayPageHolder pageHolder = pagerAdapter.viewMap.get(position);
                    if (pageHolder != null) {
                        Intrinsics.checkNotNullExpressionValue(pageHolder, "viewMap[position] ?: continue");
                        AqiItem aqiItem = null;
                        // AQI data may be shorter than the day list: with 5 AQI entries, the page
                        // at position 6 gets a null AQI item. Sun and moon get no such check and
                        // must cover every held position.
                        if (Intrinsics.compare(position, aqiData.size()) < 0) {
                            Intrinsics.checkNotNullExpressionValue(position, "position");
                            aqiItem = aqiData.get(position);
                        }
                        ArrayList<DailyForecast> items = pagerAdapter.day15Items;
                        Intrinsics.checkNotNullExpressionValue(position, "position");
                        DailyForecast dailyForecast = items.get(position);
                        Intrinsics.checkNotNullExpressionValue(dailyForecast,
                                "items[position]");
                        pageHolder.bind(region, dailyForecast, day40Items, sunData.get(position), moonData.get(position),
                                    aqiItem);
                    }
                }
                if (countChanged) {
                    pagerAdapter.notifyDataSetChanged();
                }
                ViewPager viewPager = binding.vpWeather;
                Intrinsics.checkNotNullExpressionValue(viewPager, "binding.vpWeather");
                // Restores the remembered page and tells the fresh navigator about it, since the
                // new navigator starts with no selection of its own.
                viewPager.setCurrentItem(currentPage);
                MagicIndicator magicIndicator2 = binding.indicator;
                Intrinsics.checkNotNullExpressionValue(magicIndicator2, "binding.indicator");
                magicIndicator2.getNavigator().onPageSelected(currentPage);
                MagicIndicator magicIndicator3 = binding.indicator;
                // Guarding on null stops repeated refreshes from adding another listener, which
                // would forward each page event more than once.
                if (indicatorListener == null) {
                    indicatorListener = new MagicIndicatorPageListener(magicIndicator3);
                    binding.vpWeather.addOnPageChangeListener(indicatorListener);
                }
            }
        }
    }

    /**
     * Compares both dates as yyyyMMdd text in the default time zone, so only the calendar day
     * matters and the time of day is ignored.
     */
    public final boolean isSameDay(Date date,
            Date date2) {
        String format = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault()).format(date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd",
                Locale.getDefault());
        return Intrinsics.areEqual(format, simpleDateFormat.format(date2));
    }
}
