/*
 * Holds the views of the two-day card. Today and tomorrow are matching halves, each with a title
 * label, weather icon, weather text and a temperature in a TypefaceTextView, with vLine between
 * them. todayLayout and tomorrowLayout are typed as plain View, so a caller can set a click
 * listener on each half without knowing its layout class. The constructor only stores the views
 * handed to it, and getRoot returns the ConstraintLayout that holds both halves.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.oh.app.view.TypefaceTextView;

/** View binding of layout days2_forecast_layout, written as view binding generates it. */
public final class Days2ForecastLayoutBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivTodayWeather;
    public final AppCompatImageView ivTomorrowWeather;
    /**
     * This is the whole today half; the tomorrow fields mirror the today fields one for one.
     */
    public final View todayLayout;
    public final TextView todayTitleLabel;
    public final View tomorrowLayout;
    public final TextView tomorrowTitleLabel;
    public final TypefaceTextView tvTodayTemperature;
    public final TextView tvTodayWeather;
    public final TypefaceTextView tvTomorrowTemperature;
    public final TextView tvTomorrowWeather;
    public final View vLine;

    public Days2ForecastLayoutBinding(ConstraintLayout root, AppCompatImageView ivTodayWeather, AppCompatImageView ivTomorrowWeather, View todayLayout, TextView todayTitleLabel, View tomorrowLayout, TextView tomorrowTitleLabel, TypefaceTextView tvTodayTemperature, TextView tvTodayWeather, TypefaceTextView tvTomorrowTemperature, TextView tvTomorrowWeather, View vLine) {
        this.root = root;
        this.ivTodayWeather = ivTodayWeather;
        this.ivTomorrowWeather = ivTomorrowWeather;
        this.todayLayout = todayLayout;
        this.todayTitleLabel = todayTitleLabel;
        this.tomorrowLayout = tomorrowLayout;
        this.tomorrowTitleLabel = tomorrowTitleLabel;
        this.tvTodayTemperature = tvTodayTemperature;
        this.tvTodayWeather = tvTodayWeather;
        this.tvTomorrowTemperature = tvTomorrowTemperature;
        this.tvTomorrowWeather = tvTomorrowWeather;
        this.vLine = vLine;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
