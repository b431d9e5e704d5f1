package com.quarivik.warmweather.home;

/** One hour of the 24-hour forecast. */
public class HourlyForecast {
    public String hour = "";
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
