/*
 * On click, builds an intent for the trend detail activity, attaches the item's items under
 * EXTRA_WEATHER_DATA and starts it from the item's context; the activity must read the data under
 * that key.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;

import com.oh.app.modules.days40.BeautyDays40TemperatureTrendDetailActivity;

/** Opens the list of the trend card's days whose high moves by 5° or more by the next day. */
public final class TrendDetailClickListener implements View.OnClickListener {
    public final Day40TrendAdapterItem item;

    public TrendDetailClickListener(Day40TrendAdapterItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(item.context, BeautyDays40TemperatureTrendDetailActivity.class);
        intent.putExtra("EXTRA_WEATHER_DATA", item.items);
        item.context.startActivity(intent);
    }
}
