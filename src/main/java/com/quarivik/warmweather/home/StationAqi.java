package com.quarivik.warmweather.home;

/** Air quality at one monitoring station; distance (km) is set by the AQI page. */
public class StationAqi {
    public String aqi = "-";
    public String pm25 = "";
    public String pm10 = "";
    public String so2 = "";
    public String no2 = "";
    public String co = "";
    public String o3 = "";
    public String stationName = "";
    public String latitude = "";
    public String longitude = "";
    public String distance = "";
}
