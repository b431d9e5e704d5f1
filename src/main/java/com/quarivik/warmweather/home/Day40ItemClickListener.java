/*
 * One listener shared by the 40-day card's views. The clicked view's id picks the screen, and the
 * delegate's region and items go along as extras.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;

import com.oh.app.R;
import com.oh.app.modules.days40.BeautyDays40DetailActivity;
import com.oh.app.modules.days40.Days40RainTrendDetailActivity;
import com.oh.app.modules.days40.Days40TemperatureTrendDetailActivity;

/**
 * Opens, for the card's region and days, the rain-day list from the rain text, the temperature list
 * from the temperature text, and the 40-day detail screen from the rest of the card.
 */
public final class Day40ItemClickListener implements View.OnClickListener {
    public final Day40ForecastDelegate delegate;

    public Day40ItemClickListener(Day40ForecastDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        // Any id other than the two trend texts falls through to the detail screen.
        Class<?> screen = BeautyDays40DetailActivity.class;
        if (view.getId() == R.id.tv_days40_rain_trend) {
            screen = Days40RainTrendDetailActivity.class;
        } else if (view.getId() == R.id.tv_days40_temperature_trend) {
            screen = Days40TemperatureTrendDetailActivity.class;
        }
        // The intent is built and started with the delegate's context, not the clicked view's.
        Intent intent = new Intent(delegate.context, screen);
        intent.putExtra("EXTRA_CURRENT_REGION", delegate.region);
        intent.putExtra("EXTRA_WEATHER_DATA", delegate.items);
        delegate.context.startActivity(intent);
    }
}
