/*
 * Shows or hides the item's map image and marker together. The new state comes from the map image
 * alone, so both end up the same: a visible map makes both GONE.
 */
package com.quarivik.warmweather.home;

import android.view.View;

/** The station card's expand button: shows or hides the map image and its marker. */
public final class ExpandClickListener implements View.OnClickListener {
    public final AqiMapItem item;

    public ExpandClickListener(AqiMapItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        int visibility = item.mapImageView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
        item.mapImageView.setVisibility(visibility);
        item.markerView.setVisibility(visibility);
    }
}
