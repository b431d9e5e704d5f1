package com.quarivik.warmweather.home;

/** The current air quality of a region; the pollutant values that the daily, hourly and station readings share. */
public class AqiCurrent {
    public String aqi = "-";
    public String pm25 = "";
    public String pm10 = "";
    public String so2 = "";
    public String no2 = "";
    public String co = "";
    public String o3 = "";
}
