/*
 * A mutable day record for the 40-day views. Temperature and wind-level texts default to "-" and
 * the others to empty; being Serializable lets it travel in intent extras.
 */
package com.quarivik.warmweather.home;

import java.io.Serializable;
import java.util.Date;

/** One day of the 40-day forecast. */
public class DailyWeather implements Serializable {
    public Date date;
    public String maxTemperature = "-";
    public String minTemperature = "-";
    public WeatherType weatherType = WeatherType.UNKNOWN;
    public String feelTemperature = "-";
    public String airPressure = "";
    public String humidity = "";
    public String visibility = "";
    public String cloudLevel = "";
    public String windDirection = "";
    public String windLevel = "-";
    public String windSpeed = "";
}
