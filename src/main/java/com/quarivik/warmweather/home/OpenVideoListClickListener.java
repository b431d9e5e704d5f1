/*
 * Click handler that opens WeatherVideoListActivity, using the context of its WeatherVideoDelegate
 * owner.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.videos.WeatherVideoListActivity;

public final class OpenVideoListClickListener implements View.OnClickListener {
    public final WeatherVideoDelegate owner;

    @Override
    public final void onClick(View v) {
        // The owner's context is read when the click happens, not captured at construction, so it
        // must be set by then.
        Context context = this.owner.context;
        context.startActivity(new Intent(this.owner.context, WeatherVideoListActivity.class));
    }

    public OpenVideoListClickListener(WeatherVideoDelegate owner) {
        this.owner = owner;
    }
}
