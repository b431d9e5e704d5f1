package com.quarivik.warmweather.home;

import java.util.Date;

/** Air quality of one day. */
public class AqiItem {
    public Date date;
    public String aqi = "-";
    public String pm25 = "";
    public String pm10 = "";
    public String so2 = "";
    public String no2 = "";
    public String co = "";
    public String o3 = "";
}
