/*
 * Forwards each CustomSwipeRefreshLayout header callback (shown, scrolled, state changed) to the
 * listener the owning RegionWeatherView currently returns, and does nothing when that is null. The
 * listener is looked up again on every callback rather than stored. Replacing or clearing it on
 * the owner therefore takes effect at the next header event, with no need to re-register this
 * delegate.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import com.oh.app.main.home.view.CustomSwipeRefreshLayout;

public final class HeaderStateListenerDelegate implements CustomSwipeRefreshLayout.HeaderStateListener {
    public final RegionWeatherView owner;

    public HeaderStateListenerDelegate(RegionWeatherView owner) {
        this.owner = owner;
    }

    @Override
    public void onHeaderShown(View header) {
        CustomSwipeRefreshLayout.HeaderStateListener listener = owner.getHeaderStateListener();
        if (listener != null) {
            listener.onHeaderShown(header);
        }
    }

    @Override
    public void onHeaderScrolled(View header, int headerLength, int displayedCount) {
        CustomSwipeRefreshLayout.HeaderStateListener listener = owner.getHeaderStateListener();
        if (listener != null) {
            listener.onHeaderScrolled(header, headerLength, displayedCount);
        }

    }

    @Override
    public void onHeaderStateChanged(View header, boolean isFullDisplay) {
        CustomSwipeRefreshLayout.HeaderStateListener listener = owner.getHeaderStateListener();
        if (listener != null) {
            listener.onHeaderStateChanged(header, isFullDisplay);
        }
    }
}
