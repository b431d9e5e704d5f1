/*
 * Callback a feed list uses to ask for the back-to-home button.
 */
package com.quarivik.warmweather.home;

/** Told when a feed list has scrolled past its first card ("news" position). */
public interface NewsPositionListener {
    void showBackHomeButton();
}
