/*
 * A mutable holder filled field by field. Numeric texts start as "-", the others as empty text,
 * and the weather type as UNKNOWN.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** Current weather of a region, as WeatherRepository.loadRealtime parses it. */
public class CurrentWeather {
    /**
     * Null until a time is set.
     */
    public Date time;
    public String temperature = "-";
    public String airPressure = "";
    public String humidity = "";
    public String visibility = "";
    public String cloudLevel = "";
    public WeatherType weatherType = WeatherType.UNKNOWN;
    public String windDirection = "";
    public String windLevel = "-";
    public String windSpeed = "";
}
