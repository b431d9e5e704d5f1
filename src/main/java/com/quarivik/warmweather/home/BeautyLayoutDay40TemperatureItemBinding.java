/*
 * Holds the 40-day temperature trend card: the trend chart, a brief text, the date range and a
 * trend detail text. With no inflate or bind, it only stores the views handed to the constructor.
 * getRoot returns rootView, the LinearLayout that wraps the card.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.modules.days40.views.BeautyDay40TrendingLayout;

/** View binding of res/layout/beauty_layout_day40_temperature_item.xml, the 40-day trend card. */
public final class BeautyLayoutDay40TemperatureItemBinding {
    public final LinearLayout rootView;
    public final BeautyDay40TrendingLayout temperatureTrendingChart;
    public final TextView tvBrief;
    public final TextView tvTemperatureDateRange;
    public final TextView tvTemperatureTrendDetail;

    public BeautyLayoutDay40TemperatureItemBinding(LinearLayout rootView, BeautyDay40TrendingLayout temperatureTrendingChart,
            TextView tvBrief, TextView tvTemperatureDateRange, TextView tvTemperatureTrendDetail) {
        this.rootView = rootView;
        this.temperatureTrendingChart = temperatureTrendingChart;
        this.tvBrief = tvBrief;
        this.tvTemperatureDateRange = tvTemperatureDateRange;
        this.tvTemperatureTrendDetail = tvTemperatureTrendDetail;
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
