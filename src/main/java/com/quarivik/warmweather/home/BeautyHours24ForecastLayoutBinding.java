/*
 * Holds the 24-hour forecast card: a LinearLayout root and the RecyclerView rv_data that lists the
 * hours. inflate creates the tree from beauty_hours24_forecast_layout, adds it to the parent if
 * asked, and passes the root to bind. bind looks up rv_data and builds the binding, and the caller
 * sets the list's adapter through rvData.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

/** View binding of layout beauty_hours24_forecast_layout, written as view binding generates it. */
public final class BeautyHours24ForecastLayoutBinding {
    public final LinearLayout root;
    public final RecyclerView rvData;

    public BeautyHours24ForecastLayoutBinding(LinearLayout root, RecyclerView rvData) {
        this.root = root;
        this.rvData = rvData;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BeautyHours24ForecastLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.beauty_hours24_forecast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BeautyHours24ForecastLayoutBinding bind(View root) {
        return new BeautyHours24ForecastLayoutBinding((LinearLayout) root, (RecyclerView) root.findViewById(R.id.rv_data));
    }
}
