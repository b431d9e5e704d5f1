package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.oh.app.repositories.region.Region;

import java.util.ArrayList;

/** One day page of the forecast tab: a list of that day's cards. */
public final class DayPageHolder {
    public DayListBinding binding;

    public DayPageHolder(Context context, ViewGroup parent) {
        binding = DayListBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The day's cards (DayDetailItem, Day40ForecastDelegate) come with the forecast tab's own work
     * (the forecast work); until then the page's list stays empty.
     */
    public void bind(Region region, DailyForecast day, ArrayList<DailyWeather> day40Items, SunItem sun, MoonItem moon,
            AqiItem aqi) {
    }

    /** Detaches the list from its adapter. */
    public void destroy() {
        binding.recyclerView.setAdapter(null);
    }
}
