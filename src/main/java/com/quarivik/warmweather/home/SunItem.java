/*
 * Mutable record of a day and its sunrise and sunset as already formatted strings, all set
 * together by the constructor.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** Sunrise and sunset of one day. */
public class SunItem {
    public Date time;
    public String riseTime;
    public String setTime;

    public SunItem(Date time, String riseTime, String setTime) {
        this.time = time;
        this.riseTime = riseTime;
        this.setTime = setTime;
    }
}
