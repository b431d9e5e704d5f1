package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oh.app.main.home.view.MarqueeTextView;

import com.oh.app.R;

/** View binding of layout beauty_days15_list_item, written as view binding generates it. */
public final class BeautyDays15ListItemBinding {
    public final LinearLayout root;
    public final ImageView ivWeather;
    public final TextView tvDate;
    public final TextView tvDay;
    public final TextView tvTemperature;
    public final MarqueeTextView tvWeather;
    public final TextView tvWindDirection;
    public final TextView tvWindLevel;

    public BeautyDays15ListItemBinding(LinearLayout root, ImageView ivWeather, TextView tvDate, TextView tvDay, TextView tvTemperature, MarqueeTextView tvWeather, TextView tvWindDirection, TextView tvWindLevel) {
        this.root = root;
        this.ivWeather = ivWeather;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvTemperature = tvTemperature;
        this.tvWeather = tvWeather;
        this.tvWindDirection = tvWindDirection;
        this.tvWindLevel = tvWindLevel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BeautyDays15ListItemBinding bind(View root) {
        return new BeautyDays15ListItemBinding((LinearLayout) root, (ImageView) root.findViewById(R.id.iv_weather), (TextView) root.findViewById(R.id.tv_date), (TextView) root.findViewById(R.id.tv_day), (TextView) root.findViewById(R.id.tv_temperature), (MarqueeTextView) root.findViewById(R.id.tv_weather), (TextView) root.findViewById(R.id.tv_wind_direction), (TextView) root.findViewById(R.id.tv_wind_level));
    }
}
