/*
 * Inflates a city page layout rooted at the custom refresh layout and keeps its header label and
 * feed list in fields. inflate adds the root to parent if asked, before the constructor looks up
 * the children.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.main.home.view.CustomSwipeRefreshLayout;
import com.oh.app.modules.feednews.NewsRecyclerView;

/** View binding of res/layout/region_weather.xml: a city page's refresh header and feed list. */
public final class RegionWeatherBinding {
    private final CustomSwipeRefreshLayout rootView;
    public final TextView refreshHeader;
    public final NewsRecyclerView recyclerView;

    private RegionWeatherBinding(CustomSwipeRefreshLayout rootView) {
        this.rootView = rootView;
        this.refreshHeader = rootView.findViewById(R.id.refresh_header);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public CustomSwipeRefreshLayout getRoot() {
        return rootView;
    }

    public static RegionWeatherBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the cast gets the inflated root, not parent; the adding
        // happens below.
        CustomSwipeRefreshLayout root = (CustomSwipeRefreshLayout) inflater.inflate(R.layout.region_weather, parent, false);
        // parent must be non-null when attaching.
        if (attachToParent) {
            parent.addView(root);
        }
        return new RegionWeatherBinding(root);
    }
}
