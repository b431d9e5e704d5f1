/*
 * Data holder whose station fields default to empty strings instead of null.
 */
package com.quarivik.warmweather.home;

/** Air quality at one monitoring station; distance (km) is set by the AQI page. */
public class StationAqi extends AqiCurrent {
    public String stationName = "";
    public String latitude = "";
    public String longitude = "";
    public String distance = "";
}
