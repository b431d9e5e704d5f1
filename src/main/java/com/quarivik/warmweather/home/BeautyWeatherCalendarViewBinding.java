/*
 * Holds the 40-day calendar's month pager: a FrameLayout root and the ViewPager vp_data. The
 * constructor is private, so inflate is the only way to get one. inflate builds the tree from
 * beauty_weather_calendar_view and looks up the pager itself.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.oh.app.R;

/** View binding of res/layout/beauty_weather_calendar_view.xml, the month pager of the 40-day calendar. */
public final class BeautyWeatherCalendarViewBinding {
    private final FrameLayout rootView;
    public final ViewPager vpData;

    private BeautyWeatherCalendarViewBinding(FrameLayout rootView, ViewPager vpData) {
        this.rootView = rootView;
        this.vpData = vpData;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Adds the root by hand instead of inflating with attachToRoot true, which would return the
     * parent and not the calendar's own root. parent must be non-null when attachToParent is set.
     */
    public static BeautyWeatherCalendarViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.beauty_weather_calendar_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new BeautyWeatherCalendarViewBinding((FrameLayout) root, root.findViewById(R.id.vp_data));
    }
}
