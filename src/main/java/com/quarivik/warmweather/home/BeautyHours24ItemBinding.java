/*
 * Holds one row of the 24-hour forecast list: the hour, a weather icon and scrolling weather text,
 * the temperature, the wind direction and level, and an outlined AQI view. inflate creates the row
 * from beauty_hours24_item and passes its root to bind, which finds the seven children by id.
 * Callers then fill the public fields for each hour.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oh.app.main.home.view.BeautyOutlinedAQI;
import com.oh.app.main.home.view.MarqueeTextView;

import com.oh.app.R;

/** View binding of layout beauty_hours24_item, written as view binding generates it. */
public final class BeautyHours24ItemBinding {
    public final LinearLayout root;
    public final ImageView ivWeather;
    public final BeautyOutlinedAQI outlinedAqi;
    public final TextView tvHour;
    public final TextView tvTemperature;
    public final MarqueeTextView tvWeather;
    public final TextView tvWindDirection;
    public final TextView tvWindLevel;

    public BeautyHours24ItemBinding(LinearLayout root, ImageView ivWeather, BeautyOutlinedAQI outlinedAqi, TextView tvHour, TextView tvTemperature, MarqueeTextView tvWeather, TextView tvWindDirection, TextView tvWindLevel) {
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

    /**
     * parent is given to inflate only for layout params. Adding by hand when attachToParent is
     * true keeps the returned root as the row itself.
     */
    public static BeautyHours24ItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.beauty_hours24_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup is cast to its declared type, so a layout whose ids hold other view classes
     * fails here with ClassCastException and not later at use.
     */
    public static BeautyHours24ItemBinding bind(View root) {
        return new BeautyHours24ItemBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.iv_weather), (BeautyOutlinedAQI) root.findViewById(R.id.outlined_aqi), (TextView) root.findViewById(R.id.tv_hour), (TextView) root.findViewById(R.id.tv_temperature), (MarqueeTextView) root.findViewById(R.id.tv_weather), (TextView) root.findViewById(R.id.tv_wind_direction), (TextView) root.findViewById(R.id.tv_wind_level));
    }
}
