/*
 * Holds the views of one column of the 15-day trend. These are the date and weekday, a day and a
 * night weather icon each with a scrolling MarqueeTextView label, wind direction and level. Two
 * CurveLineView views draw the high and low temperature curves separately. The constructor stores
 * what it is given and does no lookup, so the caller must supply the views of one inflated item.
 * getRoot returns the column's LinearLayout.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oh.app.main.home.view.CurveLineView;
import com.oh.app.main.home.view.MarqueeTextView;

/** View binding of layout days15_trend_item, written as view binding generates it. */
public final class Days15TrendItemBinding {
    public final LinearLayout root;
    public final CurveLineView highView;
    public final ImageView ivWeatherDay;
    public final ImageView ivWeatherNight;
    public final CurveLineView lowView;
    public final TextView tvDate;
    public final TextView tvDay;
    public final MarqueeTextView tvWeatherDay;
    public final MarqueeTextView tvWeatherNight;
    public final TextView tvWindDirection;
    public final TextView tvWindLevel;

    public Days15TrendItemBinding(LinearLayout root, CurveLineView highView, ImageView ivWeatherDay, ImageView ivWeatherNight, CurveLineView lowView, TextView tvDate, TextView tvDay, MarqueeTextView tvWeatherDay, MarqueeTextView tvWeatherNight, TextView tvWindDirection, TextView tvWindLevel) {
        this.root = root;
        this.highView = highView;
        this.ivWeatherDay = ivWeatherDay;
        this.ivWeatherNight = ivWeatherNight;
        this.lowView = lowView;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvWeatherDay = tvWeatherDay;
        this.tvWeatherNight = tvWeatherNight;
        this.tvWindDirection = tvWindDirection;
        this.tvWindLevel = tvWindLevel;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
