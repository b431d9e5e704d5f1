package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.oh.app.main.home.view.CurveLineView;
import com.oh.app.main.home.view.MarqueeTextView;

import com.oh.app.R;

/** View binding of layout beauty_days15_trend_item, written as view binding generates it. */
public final class BeautyDays15TrendItemBinding {
    public final LinearLayout root;
    public final CurveLineView highView;
    public final ImageView ivWeatherDay;
    public final ImageView ivWeatherNight;
    public final CurveLineView lowView;
    public final TextView tvDate;
    public final TextView tvDay;
    public final MarqueeTextView tvWeatherDay;
    public final MarqueeTextView tvWeatherNight;
    public final TextView tvWindDirection;
    public final TextView tvWindLevel;

    public BeautyDays15TrendItemBinding(LinearLayout root, CurveLineView highView, ImageView ivWeatherDay, ImageView ivWeatherNight, CurveLineView lowView, TextView tvDate, TextView tvDay, MarqueeTextView tvWeatherDay, MarqueeTextView tvWeatherNight, TextView tvWindDirection, TextView tvWindLevel) {
        this.root = root;
        this.highView = highView;
        this.ivWeatherDay = ivWeatherDay;
        this.ivWeatherNight = ivWeatherNight;
        this.lowView = lowView;
        this.tvDate = tvDate;
        this.tvDay = tvDay;
        this.tvWeatherDay = tvWeatherDay;
        this.tvWeatherNight = tvWeatherNight;
        this.tvWindDirection = tvWindDirection;
        this.tvWindLevel = tvWindLevel;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static BeautyDays15TrendItemBinding bind(View root) {
        return new BeautyDays15TrendItemBinding((LinearLayout) root, (CurveLineView) root.findViewById(R.id.high_view), (ImageView) root.findViewById(R.id.iv_weather_day), (ImageView) root.findViewById(R.id.iv_weather_night), (CurveLineView) root.findViewById(R.id.low_view), (TextView) root.findViewById(R.id.tv_date), (TextView) root.findViewById(R.id.tv_day), (MarqueeTextView) root.findViewById(R.id.tv_weather_day), (MarqueeTextView) root.findViewById(R.id.tv_weather_night), (TextView) root.findViewById(R.id.tv_wind_direction), (TextView) root.findViewById(R.id.tv_wind_level));
    }
}
