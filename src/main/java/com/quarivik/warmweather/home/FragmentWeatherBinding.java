/*
 * Inflates the weather tab's layout, and the private constructor looks up its views. These are the
 * background view, the top bar with city name, page indicator and add-city and share buttons, the
 * back-home row and the city pager. Only inflate builds one. It always inflates without attaching,
 * so the root takes layout params from parent, and it adds the root itself when attachToParent is
 * true.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oh.app.R;
import com.oh.app.main.home.view.PagerIndicator;
import com.oh.app.main.home.view.WeatherBgView;

/** View binding of res/layout/fragment_weather.xml: the weather tab's background, top bar and city pager. */
public final class FragmentWeatherBinding {
    private final FrameLayout rootView;
    public final WeatherBgView weatherBgView;
    public final LinearLayout topArea;
    public final TextView tvCityName;
    public final PagerIndicator pagerIndicator;
    public final ImageView ivAddCity;
    public final ImageView ivShare;
    public final LinearLayout backHomeLayout;
    public final ViewPager regionPager;

    /**
     * The lookups run once. Each field keeps its view for the binding's life, or null if the
     * layout lacks that id.
     */
    private FragmentWeatherBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.weatherBgView = rootView.findViewById(R.id.weather_bg_view);
        this.topArea = rootView.findViewById(R.id.top_area);
        this.tvCityName = rootView.findViewById(R.id.tv_city_name);
        this.pagerIndicator = rootView.findViewById(R.id.pager_indicator);
        this.ivAddCity = rootView.findViewById(R.id.iv_add_city);
        this.ivShare = rootView.findViewById(R.id.iv_share);
        this.backHomeLayout = rootView.findViewById(R.id.back_home_layout);
        this.regionPager = rootView.findViewById(R.id.region_pager);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_weather, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentWeatherBinding(root);
    }
}
