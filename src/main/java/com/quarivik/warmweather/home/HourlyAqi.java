/*
 * Adds to AqiCurrent's reading the hour it applies to.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** Air quality of one hour. */
public class HourlyAqi extends AqiCurrent {
    public Date time;
}
