/*
 * Stores one display text under seven field names, so every reader's preferred name resolves to
 * the same string, next to the icon, the gradient's two colours and the Lottie names. Nothing is
 * computed: each field is the constructor argument, and lottieNames is the varargs array, empty
 * when no names are passed.
 */
package com.quarivik.warmweather.home;

/**
 * How a weather type shows: its text (read by the views as text, description, label, weatherText,
 * condition, weatherName or name), icon, background gradient colours and Lottie animations.
 */
public class WeatherInfo {
    public final String text;
    public final String description;
    public final String label;
    public final String weatherText;
    public final String condition;
    public final String weatherName;
    public final String name;
    public final int iconRes;
    public final int startColor;
    public final int endColor;
    public final String[] lottieNames;

    public WeatherInfo(String text, int iconRes, int startColor, int endColor, String... lottieNames) {
        this.text = text;
        this.description = text;
        this.label = text;
        this.weatherText = text;
        this.condition = text;
        this.weatherName = text;
        this.name = text;
        this.iconRes = iconRes;
        this.startColor = startColor;
        this.endColor = endColor;
        this.lottieNames = lottieNames;
    }
}
