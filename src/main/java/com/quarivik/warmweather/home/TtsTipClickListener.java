/*
 * Hides the voice tip of a realtime weather row on tap by running a new HideTtsTipAction for the
 * item and holder captured at construction, one action per tap.
 */
package com.quarivik.warmweather.home;

import android.view.View;

/** A tap on the voice tip hides it for today. */
public final class TtsTipClickListener implements View.OnClickListener {
    public final RealtimeWeatherItem item;
    public final RealtimeWeatherItem.RealtimeViewHolder holder;

    public TtsTipClickListener(RealtimeWeatherItem item, RealtimeWeatherItem.RealtimeViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        new HideTtsTipAction(item, holder).invoke();
    }
}
