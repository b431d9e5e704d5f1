/*
 * Each of the three style queries always returns false, so a caller checking for any style never
 * finds one selected.
 */
package com.quarivik.warmweather.home;

/** The widget's style mode; no dark, light or middle style is chosen here, so the widget takes its default. */
public final class WeatherMode {
    private WeatherMode() {
    }

    public static boolean isDark() {
        return false;
    }

    public static boolean isLight() {
        return false;
    }

    public static boolean isMiddle() {
        return false;
    }
}
