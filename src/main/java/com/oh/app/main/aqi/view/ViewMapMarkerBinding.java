/*
 * Looks up the marker's views once, after the layout has been merged into a parent, and holds them
 * as fields.
 */
package com.oh.app.main.aqi.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;

/** View binding of res/layout/view_map_marker.xml (a merge layout into MapMarkerView). */
public final class ViewMapMarkerBinding {
    private final View rootView;
    public final TextView tvAqi;
    public final View aqiTriangle;
    public final TextView tvStationName;
    public final TextView tvRegionName;
    public final View bottomTriangle;

    /**
     * Every lookup starts from the parent, since a merge layout has no root view of its own.
     */
    private ViewMapMarkerBinding(View rootView) {
        this.rootView = rootView;
        this.tvAqi = rootView.findViewById(R.id.tv_aqi);
        this.aqiTriangle = rootView.findViewById(R.id.aqi_triangle);
        this.tvStationName = rootView.findViewById(R.id.tv_station_name);
        this.tvRegionName = rootView.findViewById(R.id.tv_region_name);
        this.bottomTriangle = rootView.findViewById(R.id.bottom_triangle);
    }

    /**
     * Returns the parent that was passed to inflate, not a view from the layout.
     */
    public View getRoot() {
        return rootView;
    }

    public static ViewMapMarkerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null parent this attaches the merged children to it; parent must not be null,
        // as it then becomes the root for every lookup.
        inflater.inflate(R.layout.view_map_marker, parent);
        return new ViewMapMarkerBinding(parent);
    }
}
