/*
 * A vertical LinearLayout that inflates the marker layout straight into itself and keeps the
 * binding, so callers fill the station's texts and shapes through binding.
 */
package com.oh.app.main.aqi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/** The marker over the AQI station map: the station's AQI on its level's shape, its name and city. */
public class MapMarkerView extends LinearLayout {
    public final ViewMapMarkerBinding binding;

    public MapMarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before inflating so the merged children stack top to bottom.
        setOrientation(VERTICAL);
        binding = ViewMapMarkerBinding.inflate(LayoutInflater.from(context), this);
    }
}
