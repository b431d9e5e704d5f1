package com.quarivik.warmweather.home;

/** A main-screen page that wants to know when it becomes the current tab. */
public interface ForecastCallback {
    void onPageShown();
}
