/*
 * Groups the forecast screen's root layout, back-home row, scroll view, indicator, city label and
 * weather pager, all set once by the constructor. getRoot returns the same LinearLayout as
 * rootLayout, so both names reach one view.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.main.forecast.views.CustomScrollView;
import com.oh.app.main.forecast.views.CustomViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

/** View binding of res/layout/fragment_forecast.xml; ForecastFragment looks the views up itself. */
public final class WeatherBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout backHomeLayout;
    public final CustomScrollView customScrollView;
    public final MagicIndicator indicator;
    public final TextView tvCurrentCity;
    public final CustomViewPager vpWeather;

    /**
     * Arguments map one to one onto the fields of the same names, in the same order; no view is
     * looked up or checked for null here.
     */
    public WeatherBinding(LinearLayout rootLayout, LinearLayout backHomeLayout, CustomScrollView customScrollView,
            MagicIndicator indicator, TextView tvCurrentCity, CustomViewPager vpWeather) {
        this.rootLayout = rootLayout;
        this.backHomeLayout = backHomeLayout;
        this.customScrollView = customScrollView;
        this.indicator = indicator;
        this.tvCurrentCity = tvCurrentCity;
        this.vpWeather = vpWeather;
    }

    public LinearLayout getRoot() {
        return rootLayout;
    }
}
