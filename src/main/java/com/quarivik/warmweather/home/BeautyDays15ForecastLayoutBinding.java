package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

/** View binding of layout beauty_days15_forecast_layout, written as view binding generates it. */
public final class BeautyDays15ForecastLayoutBinding {
    public final LinearLayout root;
    public final LinearLayout llSeeMore;
    public final RecyclerView rvDataList;
    public final RecyclerView rvDataTrend;
    public final TextView tvChangeModeData;
    public final TextView tvChangeModeTrend;
    public final TextView tvSeeMore;

    public BeautyDays15ForecastLayoutBinding(LinearLayout root, LinearLayout llSeeMore, RecyclerView rvDataList, RecyclerView rvDataTrend, TextView tvChangeModeData, TextView tvChangeModeTrend, TextView tvSeeMore) {
        this.root = root;
        this.llSeeMore = llSeeMore;
        this.rvDataList = rvDataList;
        this.rvDataTrend = rvDataTrend;
        this.tvChangeModeData = tvChangeModeData;
        this.tvChangeModeTrend = tvChangeModeTrend;
        this.tvSeeMore = tvSeeMore;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BeautyDays15ForecastLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.beauty_days15_forecast_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BeautyDays15ForecastLayoutBinding bind(View root) {
        return new BeautyDays15ForecastLayoutBinding((LinearLayout) root, (LinearLayout) root.findViewById(R.id.ll_see_more), (RecyclerView) root.findViewById(R.id.rv_data_list), (RecyclerView) root.findViewById(R.id.rv_data_trend), (TextView) root.findViewById(R.id.tv_change_mode_data), (TextView) root.findViewById(R.id.tv_change_mode_trend), (TextView) root.findViewById(R.id.tv_see_more));
    }
}
