/*
 * Handles a click on the 15-day forecast entry by recording an analytics event and then
 * broadcasting ACTION_SWITCH_TAB from the clicked view's context. The broadcast carries tab index
 * 1 and this listener's sub-page index, leaving the tab switch to whichever receiver handles that
 * action.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oh.app.main.home.view.Days15ForecastLayout;

public final class Days15ClickListener implements View.OnClickListener {
    public final Object owner;
    public final int subPageIndex;

    public Days15ClickListener(Object trendAdapter, int subPageIndex) {
        this.owner = trendAdapter;
        this.subPageIndex = subPageIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Analytics.track("main_page_days15_weather_clicked", null);
        Context context = view.getContext();
        Intent intent = new Intent("ACTION_SWITCH_TAB");
        intent.putExtra("EXTRA_TAB_INDEX", 1);
        intent.putExtra("EXTRA_SUB_PAGE_INDEX", this.subPageIndex);
        context.sendBroadcast(intent);
    }
}
