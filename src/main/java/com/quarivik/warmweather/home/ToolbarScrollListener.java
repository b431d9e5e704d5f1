/*
 * Adds each vertical scroll delta to the page's running offset, then asks the page to recheck
 * which bar it shows; scrolling back up subtracts, so the sum tracks the list's position.
 */
package com.quarivik.warmweather.home;

import androidx.recyclerview.widget.RecyclerView;

/** Follows the AQI list's scrolling and lets the page switch between toolbar and back-home bar. */
public final class ToolbarScrollListener extends RecyclerView.OnScrollListener {
    public final AirQualityPage page;

    public ToolbarScrollListener(AirQualityPage page) {
        this.page = page;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        page.scrollOffset += dy;
        page.updateToolbarVisibility();
    }
}
