package com.quarivik.warmweather.home;

import android.view.View;

/** The AQI page's back-home bar: scrolls the list back to the top. */
public final class BackHomeClickListener implements View.OnClickListener {
    public final AirQualityPage page;

    public BackHomeClickListener(AirQualityPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        page.scrollToTop();
    }
}
