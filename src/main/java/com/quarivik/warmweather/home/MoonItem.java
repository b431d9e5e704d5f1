/*
 * Holds one day's moon data. Rise, set, phase name and phase value are kept exactly as passed, as
 * display strings, with no parsing.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** Moonrise, moonset and moon phase of one day. */
public class MoonItem {
    public Date date;
    public String riseTime;
    public String setTime;
    public String phaseName;
    public String phaseValue;

    public MoonItem(Date date, String riseTime, String setTime, String phaseName, String phaseValue) {
        this.date = date;
        this.riseTime = riseTime;
        this.setTime = setTime;
        this.phaseName = phaseName;
        this.phaseValue = phaseValue;
    }
}
