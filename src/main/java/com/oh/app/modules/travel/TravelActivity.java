/*
 * Fills the travel page from the active region's cached WeatherData: the two-day layout, the
 * 24-hour layout with its hourly and AQI lists and today's sunrise and sunset, and the fifteen-day
 * layout. With no active region or no cached data, every layout stays as inflated.
 */
package com.oh.app.modules.travel;

import android.os.Bundle;

import com.oh.app.R;
import com.oh.app.main.home.view.Days15ForecastLayout;
import com.oh.app.main.home.view.Days2ForecastLayout;
import com.oh.app.main.home.view.Hours24ForecastLayout;
import com.oh.app.repositories.region.Region;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.RegionManager;
import com.quarivik.warmweather.home.SunItem;
import com.quarivik.warmweather.home.WeatherData;
import com.quarivik.warmweather.home.WeatherRepository;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Travel weather of the active region, from its cached weather: today/tomorrow, 24 hours with sunrise and sunset, 15 days. */
public class TravelActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel);
        Region region = RegionManager.getActiveRegion();
        WeatherData data = region != null ? WeatherRepository.getWeather(region.code) : null;
        if (data == null) {
            return;
        }
        ((Days2ForecastLayout) findViewById(R.id.days2_forecast_layout)).setData(data.days2Forecast);
        Hours24ForecastLayout hours24 = findViewById(R.id.hours24_forecast_layout);
        // The hour lists are assigned straight into the layout's fields, so its adapter must be
        // told by hand to redraw.
        hours24.hourlyItems = data.hourlyForecast;
        hours24.aqiItems = data.aqi.hourlyList;
        hours24.adapter.notifyDataSetChanged();
        // Days are compared as yyyyMMdd strings in the local zone, so any time on today's date
        // matches.
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String today = day.format(new Date());
        for (SunItem sun : data.sunItems) {
            // Every sun item for today overwrites the labels, so the last match wins. Entries
            // without a time are skipped.
            if (sun.time != null && today.equals(day.format(sun.time))) {
                hours24.binding.tvSunRise.setText(sun.riseTime);
                hours24.binding.tvSunSet.setText(sun.setTime);
            }
        }
        ((Days15ForecastLayout) findViewById(R.id.days15_forecast_layout)).setData(data.days15Forecast);
    }
}
