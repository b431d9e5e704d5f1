/*
 * Feeds a ViewPager with one RegionWeatherView page per Region in regionList. instantiateItem
 * builds a fresh page, wires the three listeners into it, records it in pageHolders by position
 * and binds its region when the position is in range. destroyItem removes the view, then destroys
 * and forgets the page at that position. Each page object is its own view, which isViewFromObject
 * relies on.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.oh.app.main.home.view.CustomSwipeRefreshLayout;
import com.oh.app.repositories.region.Region;

import java.util.ArrayList;
import java.util.HashMap;
import kotlin.jvm.internal.Intrinsics;

/**
 * 多城市页面 adapter
 */
public final class RegionPagerAdapter extends PagerAdapter {

    /**
     * getCount reports its size; the pager only sees changes after notifyDataSetChanged.
     */
    public final ArrayList<Region> regionList;
    public final CustomSwipeRefreshLayout.HeaderStateListener headerStateListener;
    public final NewsPositionListener newsPositionListener;
    public final HomeScrollListener homeScrollListener;
    public final Context context;

    // view holder
    public final HashMap<Integer, RegionWeatherView> pageHolders;
    public final HashMap<Region, Long> regionTimestamps;

    public RegionPagerAdapter(Context context, CustomSwipeRefreshLayout.HeaderStateListener headerStateListener,
                              NewsPositionListener newsPositionListener, HomeScrollListener homeScrollListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(headerStateListener, "headerStateListener");
        Intrinsics.checkNotNullParameter(newsPositionListener, "newsPositionListener");
        Intrinsics.checkNotNullParameter(homeScrollListener, "homeScrollListener");
        this.context = context;
        this.headerStateListener = headerStateListener;
        this.newsPositionListener = newsPositionListener;
        this.homeScrollListener = homeScrollListener;
        this.regionList = new ArrayList<>();
        this.pageHolders = new HashMap<>();
        this.regionTimestamps = new HashMap<>();
    }

    @Override
    public boolean isViewFromObject(View view, Object any) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(any, "any");
        // The identity check holds because instantiateItem returns the page view itself.
        return view == any;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object any) {
        Intrinsics.checkNotNullParameter(container, "container");
        Intrinsics.checkNotNullParameter(any, "any");
        // Only View objects are removed; anything else leaves pageHolders untouched.
        if (any instanceof View) {
            container.removeView((View) any);
            RegionWeatherView pageHolder = pageHolders.get(position);
            if (pageHolder != null) {
                pageHolder.destroy();
            }
            // Removing by position means a later instantiateItem at the same position starts from
            // an empty slot.
            pageHolders.remove(position);
        }
    }

    @Override
    public int getCount() {
        return regionList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Intrinsics.checkNotNullParameter(container, "container");
        RegionWeatherView pageHolder = pageHolders.get(position);
        // A page still stored at this position is destroyed before it is replaced, so one slot
        // never holds two live pages.
        if (pageHolder != null) {
            pageHolder.destroy();
        }
        pageHolder = new RegionWeatherView(context);
        pageHolder.setHeaderStateListener(headerStateListener);
        pageHolder.setNewsPositionListener(newsPositionListener);
        pageHolder.setHomeScrollListener(homeScrollListener);
        pageHolders.put(position, pageHolder);
        container.addView(pageHolder);
        // A position past the end of the list still gets a page, but it stays unbound.
        if (position < regionList.size()) {
            Region region = regionList.get(position);
            Intrinsics.checkNotNullExpressionValue(region, "regionList[position]");
            pageHolder.bindRegion(region);
        }
        // Returned as the page key, which isViewFromObject matches against the view.
        return pageHolder;
    }

    // Every page is rebuilt on notifyDataSetChanged, so pages follow the saved region list.
    @Override
    public int getItemPosition(Object any) {
        return POSITION_NONE;
    }
}
