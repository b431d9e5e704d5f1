/*
 * Inflates the 40-day trend layout and holds its root, back button, current-city text and trend
 * list as fields set once. The private constructor leaves inflate as the only way to build it.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

/** View binding of res/layout/activity_days40_rain_trend_detail.xml, the 40-day trend lists. */
public final class ActivityDays40RainTrendDetailBinding {
    private final LinearLayout rootView;
    public final View btnBack;
    public final TextView tvCurrentCity;
    public final RecyclerView rvTrend;

    private ActivityDays40RainTrendDetailBinding(LinearLayout rootView, View btnBack, TextView tvCurrentCity,
            RecyclerView rvTrend) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tvCurrentCity = tvCurrentCity;
        this.rvTrend = rvTrend;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityDays40RainTrendDetailBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the layout's own root, unattached and
        // without parent layout params, for the caller to place. The root must be a LinearLayout
        // or the cast throws.
        View root = inflater.inflate(R.layout.activity_days40_rain_trend_detail, null, false);
        // findViewById returns null for an id missing from the layout, and the matching field then
        // holds null.
        return new ActivityDays40RainTrendDetailBinding((LinearLayout) root, root.findViewById(R.id.btn_back),
                root.findViewById(R.id.tv_current_city), root.findViewById(R.id.rv_trend));
    }
}
