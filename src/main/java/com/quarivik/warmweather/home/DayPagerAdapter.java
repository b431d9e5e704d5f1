/*
 * Gives a ViewPager one page per entry in day15Items. Each page is a new DayPageHolder bound with
 * that position's day, sun, moon and AQI item, plus the shared 40-day list. The caller fills these
 * parallel lists, and sunItems and moonItems must be at least as long as day15Items. viewMap holds
 * live holders by position, so other code can reach a page while it is attached.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.oh.app.repositories.region.Region;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The forecast tab's day pages, one per day of the 15-day forecast; made pages are kept in viewMap. */
public final class DayPagerAdapter extends PagerAdapter {
    private final Context context;
    public final Map<Integer, DayPageHolder> viewMap = new HashMap<>();
    public Region region;
    public final ArrayList<DailyForecast> day15Items = new ArrayList<>();
    public final ArrayList<DailyWeather> day40Items = new ArrayList<>();
    public final ArrayList<AqiItem> aqiItems = new ArrayList<>();
    public final ArrayList<SunItem> sunItems = new ArrayList<>();
    public final ArrayList<MoonItem> moonItems = new ArrayList<>();

    public DayPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return day15Items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        DayPageHolder holder = new DayPageHolder(context, container);
        // AQI data may cover fewer days than the forecast. For example, with 5 AQI items, position
        // 7 gets null.
        AqiItem aqiItem = position < aqiItems.size() ? aqiItems.get(position) : null;
        holder.bind(region, day15Items.get(position), day40Items, sunItems.get(position), moonItems.get(position), aqiItem);
        container.addView(holder.binding.getRoot());
        viewMap.put(position, holder);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        DayPageHolder holder = (DayPageHolder) object;
        viewMap.remove(position);
        container.removeView(holder.binding.getRoot());
        holder.destroy();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The holder is the page key, so a view matches when it is that holder's root.
        return ((DayPageHolder) object).binding.getRoot() == view;
    }
}
