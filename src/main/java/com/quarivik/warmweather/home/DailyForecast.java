/*
 * A mutable day record with day and night weather types, temperatures and wind. Temperature and
 * wind-level texts default to "-", other texts to empty, and both types to UNKNOWN.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** One day of the 15-day forecast. */
public class DailyForecast {
    /**
     * Null until set.
     */
    public Date date;
    public String maxTemperature = "-";
    public String minTemperature = "-";
    public WeatherType dayWeatherType = WeatherType.UNKNOWN;
    public WeatherType nightWeatherType = WeatherType.UNKNOWN;
    public String feelTemperature = "-";
    public String airPressure = "";
    public String humidity = "";
    public String precip = "";
    public String rainfall = "";
    public String visibility = "";
    public String cloudLevel = "";
    public String windDirection = "";
    public String windLevel = "-";
    public String windSpeed = "";
}
