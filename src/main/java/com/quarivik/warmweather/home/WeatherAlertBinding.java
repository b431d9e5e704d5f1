/*
 * Holds the views of the weather pop-up layout in final fields under shorter names. The root is
 * kept as given, and the go button arrives as an AppCompatButton. Each other view maps to the
 * field named after it, such as ivClose to closeIcon and tvAqiDesc to aqiDesc.
 */
package com.quarivik.warmweather.home;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

/** View binding of layout_weather_alert (the weather pop-up). */
public final class WeatherAlertBinding {
    public final FrameLayout root;
    /**
     * Any AppCompatButton fits here, since it extends Button.
     */
    public final Button button;
    public final ImageView closeIcon;
    public final ImageView weatherIcon;
    public final TextView aqiDesc;
    public final TextView currentRegion;
    public final TextView date;
    public final TextView lunarDate;
    public final TextView rain;
    public final TextView temperature;
    public final TextView title;
    public final TextView weather;

    public WeatherAlertBinding(FrameLayout root, AppCompatButton goButton, ImageView ivClose, ImageView ivIsLocatedCity,
                               ImageView ivWeather, TextView tvAqiDesc, TextView tvCurrentRegion, TextView tvDate,
                               TextView tvLunarDate, TextView tvRain, TextView tvTemperature, TextView tvTitle,
                               TextView tvWeather) {
        this.root = root;
        this.button = goButton;
        this.closeIcon = ivClose;
        this.weatherIcon = ivWeather;
        this.aqiDesc = tvAqiDesc;
        this.currentRegion = tvCurrentRegion;
        this.date = tvDate;
        this.lunarDate = tvLunarDate;
        this.rain = tvRain;
        this.temperature = tvTemperature;
        this.title = tvTitle;
        this.weather = tvWeather;
    }
}
