/*
 * Holds the views of one row of the 15-day list: date and weekday, weather icon and text, the
 * temperature in a custom-typeface text view, and wind direction and level. It only stores the
 * views the caller passes in and looks nothing up itself. getRoot gives the row's LinearLayout,
 * which an adapter attaches.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oh.app.view.CustomTypefaceTextView;

/** View binding of layout days15_list_item, written as view binding generates it. */
public final class Days15ListItemBinding {
    public final LinearLayout root;
    public final ImageView ivWeather;
    public final TextView tvDate;
    public final TextView tvDay;
    public final CustomTypefaceTextView tvTemperature;
    public final TextView tvWeather;
    public final TextView tvWindDirection;
    public final TextView tvWindLevel;

    public Days15ListItemBinding(LinearLayout root, ImageView ivWeather, TextView tvDate, TextView tvDay, CustomTypefaceTextView tvTemperature, TextView tvWeather, TextView tvWindDirection, TextView tvWindLevel) {
        this.root = root;
        this.ivWeather = ivWeather;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvTemperature = tvTemperature;
        this.tvWeather = tvWeather;
        this.tvWindDirection = tvWindDirection;
        this.tvWindLevel = tvWindLevel;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
