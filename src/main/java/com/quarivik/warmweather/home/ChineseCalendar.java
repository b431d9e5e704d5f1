/*
 * Holds one day's lunar calendar data: the Gregorian date with its lunar date, solar term, zodiac
 * and era year, month and day.
 */
package com.quarivik.warmweather.home;

import java.util.Date;

/** The lunar calendar entry of a day. */
public class ChineseCalendar {
    public Date date;
    public String lunarDate;
    public String solarTerm;
    public String zodiac;
    public String eraYear;
    public String eraMonth;
    public String eraDay;

    /**
     * Stores each argument as given, with no checks; the caller's Date object itself is kept.
     */
    public ChineseCalendar(Date date, String lunarDate, String solarTerm, String zodiac, String eraYear,
            String eraMonth, String eraDay) {
        this.date = date;
        this.lunarDate = lunarDate;
        this.solarTerm = solarTerm;
        this.zodiac = zodiac;
        this.eraYear = eraYear;
        this.eraMonth = eraMonth;
        this.eraDay = eraDay;
    }
}
