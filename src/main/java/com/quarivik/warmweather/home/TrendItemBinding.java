/*
 * Inflates the row layout and holds its root and four child views so callers skip repeated
 * lookups; inflate is the only way to build one.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.days40.views.TrendLabelView;

/** View binding of res/layout/trend_item.xml, one day row of the 40-day trend lists. */
public final class TrendItemBinding {
    private final LinearLayout rootView;
    public final TextView tvDate;
    public final TextView tvWeather;
    public final TextView tvTemperature;
    public final TrendLabelView trendLabel;

    private TrendItemBinding(LinearLayout rootView, TextView tvDate, TextView tvWeather, TextView tvTemperature,
            TrendLabelView trendLabel) {
        this.rootView = rootView;
        this.tvDate = tvDate;
        this.tvWeather = tvWeather;
        this.tvTemperature = tvTemperature;
        this.trendLabel = trendLabel;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TrendItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the row itself rather than the parent, so it
        // can be cast and added by hand below.
        View root = inflater.inflate(R.layout.trend_item, parent, false);
        if (attachToParent) {
            // When attachToParent is true, the parent must not be null.
            parent.addView(root);
        }
        // The cast requires the layout's root to be a LinearLayout; the ids are looked up once
        // here.
        return new TrendItemBinding((LinearLayout) root, root.findViewById(R.id.tv_date),
                root.findViewById(R.id.tv_weather), root.findViewById(R.id.tv_temperature),
                root.findViewById(R.id.trend_label));
    }
}
