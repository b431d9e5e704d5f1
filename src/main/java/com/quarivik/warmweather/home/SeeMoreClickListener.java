/*
 * Each click flips the item's expanded flag and then has the item redraw its button for the given
 * holder, so two clicks return it to its first state.
 */
package com.quarivik.warmweather.home;

import android.view.View;

/** The station card's More/Less button: shows all stations or the first five. */
public final class SeeMoreClickListener implements View.OnClickListener {
    public final AqiMapItem item;
    public final AqiMapItem.AqiMapViewHolder holder;

    public SeeMoreClickListener(AqiMapItem item, AqiMapItem.AqiMapViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        item.expanded = !item.expanded;
        item.updateSeeMoreButton(holder);
    }
}
