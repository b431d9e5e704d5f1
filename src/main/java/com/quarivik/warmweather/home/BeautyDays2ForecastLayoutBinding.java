/*
 * Holds the two-day forecast card, where today and tomorrow each have an icon, a weather text and
 * a temperature. inflate builds the tree from beauty_days2_forecast_layout and hands its root to
 * bind. bind finds each child by id and passes them all to the constructor. Callers then fill the
 * public fields and attach getRoot() where needed.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;

/** View binding of layout beauty_days2_forecast_layout, written as view binding generates it. */
public final class BeautyDays2ForecastLayoutBinding {
    public final LinearLayout root;
    public final ImageView ivTodayWeather;
    public final ImageView ivTomorrowWeather;
    public final LinearLayout todayLayout;
    public final LinearLayout tomorrowLayout;
    public final TextView tvTodayTemperature;
    public final TextView tvTodayWeather;
    public final TextView tvTomorrowTemperature;
    public final TextView tvTomorrowWeather;

    public BeautyDays2ForecastLayoutBinding(LinearLayout root, ImageView ivTodayWeather, ImageView ivTomorrowWeather, LinearLayout todayLayout, LinearLayout tomorrowLayout, TextView tvTodayTemperature, TextView tvTodayWeather, TextView tvTomorrowTemperature, TextView tvTomorrowWeather) {
        this.root = root;
        this.ivTodayWeather = ivTodayWeather;
        this.ivTomorrowWeather = ivTomorrowWeather;
        this.todayLayout = todayLayout;
        this.tomorrowLayout = tomorrowLayout;
        this.tvTodayTemperature = tvTodayTemperature;
        this.tvTodayWeather = tvTodayWeather;
        this.tvTomorrowTemperature = tvTomorrowTemperature;
        this.tvTomorrowWeather = tvTomorrowWeather;
    }

    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with attachToRoot false and adds the view by hand, so the returned binding wraps
     * the card itself and not the parent. parent must be non-null when attachToParent is true,
     * since addView is called on it.
     */
    public static BeautyDays2ForecastLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.beauty_days2_forecast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a LinearLayout or the cast throws ClassCastException. An id missing from
     * the tree makes findViewById return null, and that null is stored in the matching field.
     */
    public static BeautyDays2ForecastLayoutBinding bind(View root) {
        return new BeautyDays2ForecastLayoutBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.iv_today_weather), (ImageView) root.findViewById(R.id.iv_tomorrow_weather), (LinearLayout) root.findViewById(R.id.today_layout), (LinearLayout) root.findViewById(R.id.tomorrow_layout), (TextView) root.findViewById(R.id.tv_today_temperature), (TextView) root.findViewById(R.id.tv_today_weather), (TextView) root.findViewById(R.id.tv_tomorrow_temperature), (TextView) root.findViewById(R.id.tv_tomorrow_weather));
    }
}
