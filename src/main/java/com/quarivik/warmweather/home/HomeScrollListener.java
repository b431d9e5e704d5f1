/*
 * Implemented by HomePageController, which restores its top bar at offset 0.
 */
package com.quarivik.warmweather.home;

/** Told how far a city page's list has scrolled from its top (0 = at the top). */
public interface HomeScrollListener {
    void onHomeScrolled(int scrollOffset);
}
