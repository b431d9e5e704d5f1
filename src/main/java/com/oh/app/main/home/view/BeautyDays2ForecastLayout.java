/*
 * Shows a two-day forecast summary, today and tomorrow, each with a weather icon, a temperature
 * range and a weather text. The constructor inflates the layout and gives each day's area its own
 * ForecastClickListener, built with the day index and this view. setData then fills both areas
 * from the first two entries of the list.
 */
package com.oh.app.main.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.quarivik.warmweather.home.BeautyDays2ForecastLayoutBinding;
import com.quarivik.warmweather.home.DayForecast;
import com.quarivik.warmweather.home.ForecastClickListener;
import com.quarivik.warmweather.home.WeatherInfo;
import com.quarivik.warmweather.home.WeatherMapper;

import java.util.ArrayList;

public final class BeautyDays2ForecastLayout extends LinearLayout {
    public BeautyDays2ForecastLayoutBinding binding;

    public BeautyDays2ForecastLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        binding = BeautyDays2ForecastLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // Index 0 pairs with the today area and 1 with tomorrow, the same order setData reads from
        // the list.
        binding.todayLayout.setOnClickListener(new ForecastClickListener(0, this));
        binding.tomorrowLayout.setOnClickListener(new ForecastClickListener(1, this));
    }

    @SuppressLint("SetTextI18n")
    public final void setData(@NonNull final ArrayList<DayForecast> data) {
        // The list needs at least two entries; with fewer, data.get throws
        // IndexOutOfBoundsException and nothing after it is filled.
        DayForecast today = data.get(0);
        WeatherInfo todayInfo = WeatherMapper.instance.toWeatherInfo(today.dayWeatherType);
        binding.ivTodayWeather.setImageResource(todayInfo.iconRes);
        // The maximum comes first, so a max of 25 and a min of 18 show as "25°~18°".
        binding.tvTodayTemperature.setText(today.maxTemperature + "°~" + today.minTemperature + "°");
        binding.tvTodayWeather.setText(todayInfo.text);

        DayForecast tomorrow = data.get(1);
        WeatherInfo tomorrowInfo = WeatherMapper.instance.toWeatherInfo(tomorrow.dayWeatherType);
        binding.ivTomorrowWeather.setImageResource(tomorrowInfo.iconRes);
        binding.tvTomorrowTemperature.setText(tomorrow.maxTemperature + "°~" + tomorrow.minTemperature + "°");
        binding.tvTomorrowWeather.setText(tomorrowInfo.text);
    }
}
