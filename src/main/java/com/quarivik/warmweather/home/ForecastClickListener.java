/*
 * Broadcasts a switch to tab 1 with a sub-page index one past the day; for example, tomorrow (1)
 * sends sub-page 2.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;

/**
 * A tap on today (0) or tomorrow (1) opens the Forecast tab on that day: the forecast's day pager
 * starts with yesterday, so the sub-page is day + 1.
 */
public final class ForecastClickListener implements View.OnClickListener {
    public final int day;
    public final View owner;

    public ForecastClickListener(int day, View owner) {
        this.day = day;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("ACTION_SWITCH_TAB");
        intent.putExtra("EXTRA_TAB_INDEX", 1);
        intent.putExtra("EXTRA_SUB_PAGE_INDEX", day + 1);
        // Sent as an app-wide broadcast from the owner view's context, so a receiver registered
        // elsewhere performs the switch.
        owner.getContext().sendBroadcast(intent);
    }
}
