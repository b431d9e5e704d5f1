/*
 * Colours itself once, at construction, from the rainy flag and draws nothing else. Its size is
 * set by whatever lays it out.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

/** One day's mark under the 40-day chart: blue on a rainy day, grey otherwise. */
public final class RainIndicatorView extends View {
    public RainIndicatorView(Context context, boolean rainy) {
        super(context);
        setBackgroundColor(ContextCompat.getColor(context, rainy ? R.color.days40_rain_day : R.color.days40_dry_day));
    }
}
