package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.oh.app.R;

/** View binding of res/layout/beauty_day40_trending_layout.xml, the 40-day trend chart with its labels. */
public final class BeautyDay40TrendingLayoutBinding {
    private final LinearLayout rootView;
    public final LineChart chart;
    public final TextView tvDate1;
    public final TextView tvDate2;
    public final TextView tvDate3;
    public final TextView tvDate4;
    public final TextView tvHighTemperature;
    public final TextView tvLowTemperature;
    public final LinearLayout llRainIndicators;

    private BeautyDay40TrendingLayoutBinding(LinearLayout rootView, LineChart chart, TextView tvDate1, TextView tvDate2,
            TextView tvDate3, TextView tvDate4, TextView tvHighTemperature, TextView tvLowTemperature,
            LinearLayout llRainIndicators) {
        this.rootView = rootView;
        this.chart = chart;
        this.tvDate1 = tvDate1;
        this.tvDate2 = tvDate2;
        this.tvDate3 = tvDate3;
        this.tvDate4 = tvDate4;
        this.tvHighTemperature = tvHighTemperature;
        this.tvLowTemperature = tvLowTemperature;
        this.llRainIndicators = llRainIndicators;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BeautyDay40TrendingLayoutBinding bind(View root) {
        return new BeautyDay40TrendingLayoutBinding((LinearLayout) root, root.findViewById(R.id.chart),
                root.findViewById(R.id.tv_date1), root.findViewById(R.id.tv_date2), root.findViewById(R.id.tv_date3),
                root.findViewById(R.id.tv_date4), root.findViewById(R.id.tv_high_temperature),
                root.findViewById(R.id.tv_low_temperature), root.findViewById(R.id.ll_rain_indicators));
    }
}
