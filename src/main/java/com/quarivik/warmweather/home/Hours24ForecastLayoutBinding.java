/*
 * Holds the layout's root and its three child views, all set once in the constructor and never
 * changed.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of layout hours24_forecast_layout, written as view binding generates it. */
public final class Hours24ForecastLayoutBinding {
    public final LinearLayout root;
    public final RecyclerView rvData;
    public final TextView tvSunRise;
    public final TextView tvSunSet;

    public Hours24ForecastLayoutBinding(LinearLayout root, RecyclerView rvData, TextView tvSunRise, TextView tvSunSet) {
        this.root = root;
        this.rvData = rvData;
        this.tvSunRise = tvSunRise;
        this.tvSunSet = tvSunSet;
    }

    /**
     * Returns the same root as the public field, for code that expects the binding getter.
     */
    public LinearLayout getRoot() {
        return root;
    }
}
