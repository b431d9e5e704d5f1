/*
 * Holds the root LinearLayout of one hourly cell and its seven child views, each passed in once
 * and kept final. A cell's views are therefore looked up once, when its binding is made, rather
 * than on every bind.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oh.app.main.home.view.MarqueeTextView;
import com.oh.app.main.home.view.OutlinedAQI;

/** View binding of layout hours24_item, written as view binding generates it. */
public final class Hours24ItemBinding {
    public final LinearLayout root;
    public final ImageView ivWeather;
    public final OutlinedAQI outlinedAqi;
    public final TextView tvHour;
    public final TextView tvTemperature;
    /**
     * The weather text is a MarqueeTextView and the AQI an OutlinedAQI: app views, not plain
     * TextViews.
     */
    public final MarqueeTextView tvWeather;
    public final TextView tvWindDirection;
    public final TextView tvWindLevel;

    public Hours24ItemBinding(LinearLayout root, ImageView ivWeather, OutlinedAQI outlinedAqi, TextView tvHour, TextView tvTemperature, MarqueeTextView tvWeather, TextView tvWindDirection, TextView tvWindLevel) {
        this.root = root;
        this.ivWeather = ivWeather;
        this.outlinedAqi = outlinedAqi;
        this.tvHour = tvHour;
        this.tvTemperature = tvTemperature;
        this.tvWeather = tvWeather;
        this.tvWindDirection = tvWindDirection;
        this.tvWindLevel = tvWindLevel;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
