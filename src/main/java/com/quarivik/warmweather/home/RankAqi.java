/*
 * Ranking row with defaults, so unset fields show "-" for the AQI and empty text elsewhere.
 */
package com.quarivik.warmweather.home;

/** One city of the air quality ranking. */
public class RankAqi {
    public String aqi = "-";
    public String cityId = "";
    public String cityName = "";
    public String cityPath = "";
}
