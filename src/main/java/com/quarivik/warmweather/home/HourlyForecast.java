/*
 * Adds an hour label, empty until set, to CurrentWeather's reading.
 */
package com.quarivik.warmweather.home;

/** One hour of the 24-hour forecast: the same reading as the current weather, for an hour. */
public class HourlyForecast extends CurrentWeather {
    public String hour = "";
}
