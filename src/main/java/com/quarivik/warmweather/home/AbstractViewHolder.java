/*
 * Passes the view, adapter and sticky-header flag to FlexibleViewHolder, and keeps the adapter as
 * an ItemAdapter for subclasses. getItemPosition is FlexibleViewHolder's adapter position under
 * another name.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import eu.davidea.viewholders.FlexibleViewHolder;

/** The app's list row holder: FlexibleViewHolder bound to its ItemAdapter. */
public abstract class AbstractViewHolder extends FlexibleViewHolder {
    public final ItemAdapter adapter;

    public AbstractViewHolder(View view, ItemAdapter adapter, boolean stickyHeader) {
        super(view, adapter, stickyHeader);
        this.adapter = adapter;
    }

    public int getItemPosition() {
        return getFlexibleAdapterPosition();
    }
}
