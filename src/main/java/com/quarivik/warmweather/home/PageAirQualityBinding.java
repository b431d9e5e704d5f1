/*
 * Inflates the AQI page layout and keeps its views in fields, so callers reach them without
 * repeated lookups. inflate builds the view tree and adds it to parent if asked, then the private
 * constructor looks up each child once.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.feednews.NewsRecyclerView;

/** View binding of res/layout/page_air_quality.xml: the AQI tab's page. */
public final class PageAirQualityBinding {
    private final LinearLayout rootView;
    public final View statusBar;
    public final View headerBackground;
    public final FrameLayout toolbarContainer;
    public final TextView headerTitleLabel;
    public final LinearLayout backHomeLayout;
    public final NewsRecyclerView recyclerView;

    private PageAirQualityBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup returns null if the layout lacks that id.
        this.statusBar = rootView.findViewById(R.id.status_bar);
        this.headerBackground = rootView.findViewById(R.id.header_background);
        this.toolbarContainer = rootView.findViewById(R.id.toolbar_container);
        this.headerTitleLabel = rootView.findViewById(R.id.header_title_label);
        this.backHomeLayout = rootView.findViewById(R.id.back_home_layout);
        this.recyclerView = rootView.findViewById(R.id.recycler_view);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static PageAirQualityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach false so the call returns the LinearLayout itself. With true it
        // would return parent, and the cast would fail.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.page_air_quality, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return new PageAirQualityBinding(root);
    }
}
