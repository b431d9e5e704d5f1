/*
 * One city's page. The constructor inflates the refresh layout into this frame, gives the feed a
 * vertical linear layout and an adapter, and wires the refresh, header and scroll callbacks.
 * bindRegion stores the region and replaces the adapter's items with the feed from buildItems. The
 * scroll listener keeps a running offset that it passes to the home listener. destroy removes the
 * list from the scroll helper and drops pending ticks.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.main.home.view.CustomSwipeRefreshLayout;
import com.oh.app.repositories.region.Region;

import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.items.IFlexible;

/** One city's page of the weather tab: its feed of cards under a pull-to-refresh header. */
public final class RegionWeatherView extends FrameLayout {
    /**
     * The sum of every dy since creation: scrolling down 120 px and then up 40 gives 80.
     * bindRegion does not reset it.
     */
    public int scrollOffset;
    public RegionWeatherBinding binding;
    public Region region;
    public final ItemAdapter<IFlexible> adapter;
    private CustomSwipeRefreshLayout.HeaderStateListener headerStateListener;
    private HomeScrollListener homeScrollListener;

    public RegionWeatherView(Context context) {
        super(context);
        binding = RegionWeatherBinding.inflate(LayoutInflater.from(context), this, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ItemAdapter<>(new ArrayList<>());
        binding.recyclerView.setAdapter(adapter);
        binding.getRoot().setHeaderStateListener(new HeaderStateListenerDelegate(this));
        // region must be bound before a pull, or region.code throws. Each pull gets a fresh
        // builder, which is released when its load finishes; only then is the spinner stopped.
        binding.getRoot().setOnRefreshListener(() -> {
            WeatherRepository.Builder builder = new WeatherRepository.Builder();
            builder.load(region.code, () -> {
                builder.release();
                binding.getRoot().setRefreshing(false);
            });
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy is positive when scrolling down and negative when scrolling up.
                scrollOffset += dy;
                if (homeScrollListener != null) {
                    homeScrollListener.onHomeScrolled(scrollOffset);
                }
            }
        });
        // destroy removes this list again; without destroy it stays registered.
        ScrollHelperManager.get().attach(binding.recyclerView);
    }

    public CustomSwipeRefreshLayout.HeaderStateListener getHeaderStateListener() {
        return headerStateListener;
    }

    public void setHeaderStateListener(CustomSwipeRefreshLayout.HeaderStateListener listener) {
        this.headerStateListener = listener;
    }

    public void setNewsPositionListener(NewsPositionListener listener) {
        binding.recyclerView.setNewsPositionListener(listener);
    }

    public void setHomeScrollListener(HomeScrollListener listener) {
        this.homeScrollListener = listener;
    }

    public void bindRegion(Region region) {
        this.region = region;
        adapter.updateDataSet(buildItems(region));
    }

    /**
     * The region's feed from the cached weather, ordered by each card's order key. Without cached
     * weather only the realtime card (its lunar date) shows and the region is fetched; its
     * data-changed broadcast rebuilds the page.
     */
    public List<IFlexible> buildItems(Region region) {
        ArrayList<IFlexible> items = new ArrayList<>();
        WeatherData weatherData = WeatherRepository.getWeather(region.code);
        RealtimeWeatherItem realtime = new RealtimeWeatherItem(getContext());
        realtime.region = region;
        // The realtime card is added first in both branches, so a page is never empty.
        items.add(realtime);
        if (weatherData == null) {
            WeatherRepository.refreshRegion(region.code);
            return items;
        }
        realtime.weatherData = weatherData;
        HomeForecastItem forecast = new HomeForecastItem(getContext());
        forecast.weatherData = weatherData;
        items.add(forecast);
        items.add(new TravelCard(getContext()));
        LifeIndexItem lifeIndexItem = new LifeIndexItem(getContext());
        // lifeIndexes must be non-null here, or addAll throws.
        lifeIndexItem.items.addAll(weatherData.lifeIndexes);
        items.add(lifeIndexItem);
        items.add(new CalendarItem(getContext()));
        items.add(new ConstellationAdapter(getContext()));
        items.add(new WeatherVideoDelegate(getContext()));
        items.add(new HomeToolsItem(getContext()));
        // List.sort is stable, so cards with equal keys keep the order they were added in above.
        // Integer.compare avoids the overflow of a plain subtraction. Example: keys 0, 2, 1 sort
        // to 0, 1, 2, and two keys of 3 keep their add order.
        items.sort((first, second) -> Integer.compare(orderOf(first), orderOf(second)));
        return items;
    }

    private static int orderOf(IFlexible item) {
        // Items that are not ItemLayoutSpec get key 0, so they sort before any card with a
        // positive span size.
        return item instanceof ItemLayoutSpec ? ((ItemLayoutSpec) item).getSpanSize() : 0;
    }

    public void destroy() {
        // Passing null removes every pending callback and message of the refresh layout's tick
        // handler.
        binding.getRoot().tickHandler.removeCallbacksAndMessages(null);
        ScrollHelperManager.get().scrollViews.remove(binding.recyclerView);
    }
}
