package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** View binding of res/layout/beauty_calendar_day_layout.xml, one day cell of the 40-day calendar. */
public final class BeautyCalendarDayLayoutBinding {
    public final FrameLayout root;
    public final ImageView ivWeather;
    public final View selectBg;
    public final TextView tvDay;
    public final TextView tvTemperature;
    public final TextView tvTip;

    public BeautyCalendarDayLayoutBinding(FrameLayout root, ImageView ivWeather, View selectBg, TextView tvDay,
            TextView tvTemperature, TextView tvTip) {
        this.root = root;
        this.ivWeather = ivWeather;
        this.selectBg = selectBg;
        this.tvDay = tvDay;
        this.tvTemperature = tvTemperature;
        this.tvTip = tvTip;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
