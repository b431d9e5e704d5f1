/*
 * Holds the views of the 15-day forecast card: a list view and a trend view of the days, the
 * toggle with its list and trend labels, and the see-more row. The constructor only stores the
 * views it is given, so the caller finds them in the inflated layout. getRoot returns the outer
 * LinearLayout.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout days15_forecast_layout, written as view binding generates it. */
public final class Days15ForecastLayoutBinding {
    public final LinearLayout root;
    public final LinearLayout llSeeMore;
    public final RecyclerView rvDataList;
    public final RecyclerView rvDataTrend;
    public final LinearLayout toggle;
    public final TextView tvList;
    public final TextView tvSeeMore;
    public final TextView tvTrend;

    public Days15ForecastLayoutBinding(LinearLayout root, LinearLayout llSeeMore, RecyclerView rvDataList, RecyclerView rvDataTrend, LinearLayout toggle, TextView tvList, TextView tvSeeMore, TextView tvTrend) {
        this.root = root;
        this.llSeeMore = llSeeMore;
        this.rvDataList = rvDataList;
        this.rvDataTrend = rvDataTrend;
        this.toggle = toggle;
        this.tvList = tvList;
        this.tvSeeMore = tvSeeMore;
        this.tvTrend = tvTrend;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
