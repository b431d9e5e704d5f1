/*
 * Builds one forecast day page as a vertical list. The constructor creates the list's adapter once
 * with exactly two items: the day-detail card, then the 40-day card. bind only changes the data
 * those two items point at and redraws the list, so a holder can be bound again without rebuilding
 * views. destroy detaches the adapter when the pager drops the page.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oh.app.repositories.region.Region;

import java.util.ArrayList;

import eu.davidea.flexibleadapter.items.IFlexible;

/** One day page of the forecast tab: a list of that day's cards, the day's details and the 40-day card. */
public final class DayPageHolder {
    public DayListBinding binding;
    public final DayDetailItem detailItem;
    public final Day40ForecastDelegate day40Item;
    public final ItemAdapter<IFlexible> adapter;

    public DayPageHolder(Context context, ViewGroup parent) {
        binding = DayListBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        detailItem = new DayDetailItem(context);
        day40Item = new Day40ForecastDelegate(context);
        // The order added here is the order on screen: details first, 40-day card second.
        ArrayList<IFlexible> items = new ArrayList<>();
        items.add(detailItem);
        items.add(day40Item);
        adapter = new ItemAdapter<>(items);
        binding.recyclerView.setAdapter(adapter);
    }

    /** Fills the day's cards; the AQI item is null past the AQI list. */
    public void bind(Region region, DailyForecast day, ArrayList<DailyWeather> day40Items, SunItem sun, MoonItem moon,
            AqiItem aqi) {
        detailItem.day = day;
        detailItem.sun = sun;
        detailItem.moon = moon;
        detailItem.aqi = aqi;
        day40Item.region = region;
        // Clear and copy gives the card its own list, so later changes to the caller's list do not
        // show until the next bind.
        day40Item.items.clear();
        day40Item.items.addAll(day40Items);
        // Both cards may have changed, so the whole list is redrawn rather than single items.
        adapter.notifyDataSetChanged();
    }

    /** Detaches the list from its adapter. */
    public void destroy() {
        binding.recyclerView.setAdapter(null);
    }
}
