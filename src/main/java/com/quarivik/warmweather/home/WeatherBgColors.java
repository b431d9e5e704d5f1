/*
 * Adds nothing to WeatherInfo: it passes all five constructor arguments straight to the parent.
 */
package com.quarivik.warmweather.home;

/** The mapper's result under the name the day views use. */
public class WeatherBgColors extends WeatherInfo {
    public WeatherBgColors(String text, int iconRes, int startColor, int endColor, String... lottieNames) {
        super(text, iconRes, startColor, endColor, lottieNames);
    }
}
