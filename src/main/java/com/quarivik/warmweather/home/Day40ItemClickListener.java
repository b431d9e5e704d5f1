package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;

import com.oh.app.modules.days40.BeautyDays40DetailActivity;

/** Opens the 40-day detail screen for the card's region and days. */
public final class Day40ItemClickListener implements View.OnClickListener {
    public final Day40ForecastDelegate delegate;

    public Day40ItemClickListener(Day40ForecastDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(delegate.context, BeautyDays40DetailActivity.class);
        intent.putExtra("EXTRA_CURRENT_REGION", delegate.region);
        intent.putExtra("EXTRA_WEATHER_DATA", delegate.items);
        delegate.context.startActivity(intent);
    }
}
