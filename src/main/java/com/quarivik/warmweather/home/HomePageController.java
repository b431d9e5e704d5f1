/*
 * Builds a RegionPagerAdapter over RegionManager's selected regions and, in the constructor, wires
 * it to the pager, the page indicator and four top-bar buttons. After that, a broadcast receiver
 * and the pager's page-change listener keep them in step. Both paths end in showCurrentRegion,
 * which reads the pager's current item back through currentRegion. The controller is also the
 * adapter's NewsPositionListener and HomeScrollListener, switching between the top bar and the
 * back-to-top bar. The receiver is registered in the constructor, so destroy() must be called once
 * to unregister it and destroy the pages.
 */
package com.quarivik.warmweather.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oh.app.R;
import com.oh.app.main.home.view.CustomSwipeRefreshLayout;
import com.oh.app.repositories.region.Region;

/**
 * The weather tab: one page per saved region, the top bar (city name, page dots, add-city and share
 * buttons, back-to-top bar) and the weather background of the page shown.
 */
public final class HomePageController implements NewsPositionListener, HomeScrollListener {
    public final BaseActivity activity;
    public final FragmentWeatherBinding binding;
    public final RegionPagerAdapter homePageAdapter;

    /**
     * Pull-to-refresh header text: the pull prompt when the header appears or is only partly
     * shown, and the release prompt once it is fully shown; scrolling alone changes nothing.
     */
    public final CustomSwipeRefreshLayout.HeaderStateListener headerListener = new CustomSwipeRefreshLayout.HeaderStateListener() {
        @Override
        public void onHeaderShown(View header) {
            ((TextView) header).setText(R.string.home_refresh_pull);
        }

        @Override
        public void onHeaderScrolled(View header, int headerLength, int displayedCount) {
        }

        @Override
        public void onHeaderStateChanged(View header, boolean isFullDisplay) {
            ((TextView) header).setText(isFullDisplay ? R.string.home_refresh_release : R.string.home_refresh_pull);
        }
    };

    // Region list changes rebuild the pages and show the active region; data changes rebuild them in place.
    public final BroadcastReceiver regionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Refills the adapter's own list in place and then notifies, so the pages follow
            // RegionManager's current selection for either action.
            homePageAdapter.regionList.clear();
            homePageAdapter.regionList.addAll(RegionManager.getSelectedRegions());
            homePageAdapter.notifyDataSetChanged();
            // The indicator's count is copied from the adapter and a layout is requested, so its
            // dots match the new page count.
            binding.pagerIndicator.pageCount = homePageAdapter.getCount();
            binding.pagerIndicator.requestLayout();
            if ("app.weather.repository.ACTION_REGION_CHANGED".equals(intent.getAction())) {
                // Only a region-list change jumps to the active region, without animation. If the
                // active region is not in the list, indexOf gives -1, which ViewPager clamps to
                // the first page.
                binding.regionPager.setCurrentItem(homePageAdapter.regionList.indexOf(RegionManager.getActiveRegion()), false);
            }
            showCurrentRegion();
        }
    };

    public HomePageController(BaseActivity activity, FragmentWeatherBinding binding) {
        this.activity = activity;
        this.binding = binding;
        homePageAdapter = new RegionPagerAdapter(activity, headerListener, this, this);
        homePageAdapter.regionList.addAll(RegionManager.getSelectedRegions());
        binding.regionPager.setAdapter(homePageAdapter);
        binding.pagerIndicator.setupWithViewPager(binding.regionPager);
        binding.regionPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showCurrentRegion();
            }
        });
        // The index tells the shared HomeButtonClickListener which view was pressed: 0 share, 1
        // back-to-top bar, 2 add city, 3 city name.
        binding.ivShare.setOnClickListener(new HomeButtonClickListener(0, this));
        binding.backHomeLayout.setOnClickListener(new HomeButtonClickListener(1, this));
        binding.ivAddCity.setOnClickListener(new HomeButtonClickListener(2, this));
        binding.tvCityName.setOnClickListener(new HomeButtonClickListener(3, this));
        showCurrentRegion();
        IntentFilter filter = new IntentFilter("app.weather.repository.ACTION_REGION_CHANGED");
        filter.addAction("weather.repository.ACTION_DATA_CHANGED");
        activity.registerReceiver(regionReceiver, filter);
    }

    public Region currentRegion() {
        int current = binding.regionPager.getCurrentItem();
        // Null when the list is empty or the pager's item is past its end, for example item 2
        // after the list shrank to two regions.
        return current < homePageAdapter.regionList.size() ? homePageAdapter.regionList.get(current) : null;
    }

    /** The shown region's name in the top bar and its current weather in the background. */
    private void showCurrentRegion() {
        Region region = currentRegion();
        binding.tvCityName.setText(region != null ? region.name : "");
        // Falls back to the unknown weather type when there is no region, no cached weather, or no
        // current reading in it.
        WeatherData weatherData = region != null ? WeatherRepository.getWeather(region.code) : null;
        binding.weatherBgView.setWeather(weatherData != null && weatherData.currentWeather != null
                ? weatherData.currentWeather.weatherType : WeatherType.UNKNOWN);
    }

    @Override
    public void showBackHomeButton() {
        // Invisible rather than gone keeps the top area's space while the back bar shows;
        // onHomeScrolled restores it.
        binding.topArea.setVisibility(View.INVISIBLE);
        binding.backHomeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHomeScrolled(int scrollOffset) {
        // Only reaching the very top (offset 0) brings the top bar back; any other offset leaves
        // the current state unchanged.
        if (scrollOffset == 0) {
            binding.topArea.setVisibility(View.VISIBLE);
            binding.backHomeLayout.setVisibility(View.GONE);
        }
    }

    public void destroy() {
        activity.unregisterReceiver(regionReceiver);
        for (RegionWeatherView page : homePageAdapter.pageHolders.values()) {
            page.destroy();
        }
    }
}
