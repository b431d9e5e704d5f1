/*
 * Holds the forecast page's 40-day card but keeps only the root and the two trend texts, for rain
 * and temperature. The constructor takes every view of the layout, including the guideline, arrow,
 * inner layouts, side images and title, and stores just those three. Any other view must be found
 * again through rootView.
 */
package com.quarivik.warmweather.home;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** View binding of res/layout/beauty_layout_forecast_day40_item.xml, the forecast page's 40-day card. */
public final class BeautyLayoutForecastDay40ItemBinding {
    public final ConstraintLayout rootView;
    public final TextView tvDays40RainTrend;
    public final TextView tvDays40TemperatureTrend;

    public BeautyLayoutForecastDay40ItemBinding(ConstraintLayout rootView, Guideline guideLine, AppCompatImageView ivDays40Arrow,
            ConstraintLayout layout1, ConstraintLayout layout2, AppCompatImageView leftImageView,
            AppCompatImageView rightImageView, AppCompatTextView titleLabel, TextView tvDays40RainTrend,
            TextView tvDays40TemperatureTrend) {
        this.rootView = rootView;
        this.tvDays40RainTrend = tvDays40RainTrend;
        this.tvDays40TemperatureTrend = tvDays40TemperatureTrend;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }
}
