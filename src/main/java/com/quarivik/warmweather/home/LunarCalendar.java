/*
 * Converts a Gregorian Calendar into its Chinese lunar year, month, day and leap flag once, in the
 * constructor. It then formats the month and day as English text.
 */
package com.quarivik.warmweather.home;

import com.ibm.icu.util.ChineseCalendar;

import java.util.Calendar;

/** The Chinese lunar date of a day, from ICU's Chinese calendar. */
public class LunarCalendar {
    /** The lunar year, numbered as the Gregorian year it mostly falls in. */
    public final int year;
    public final int month;
    public final int day;
    public final boolean leapMonth;

    public LunarCalendar(Calendar calendar) {
        // Only the instant is taken from calendar. ChineseCalendar(Date) reads that instant in the
        // default time zone, so the calendar's own zone does not choose the lunar day.
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        // From the 60-year cycle and the year in it (ICU 79's EXTENDED_YEAR is already the Gregorian year).
        this.year = (chinese.get(ChineseCalendar.ERA) - 1) * 60 + chinese.get(ChineseCalendar.YEAR) - 2637;
        // ICU numbers months from 0, so one is added. A leap month repeats the number of the month
        // before it and is told apart only by leapMonth, as in "Lunar leap month 4, day 5".
        this.month = chinese.get(ChineseCalendar.MONTH) + 1;
        this.day = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        this.leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    /** For example "Lunar month 11, day 5" ("leap month" for a leap month). */
    public String getLunarDate() {
        return "Lunar " + (leapMonth ? "leap month " : "month ") + month + ", day " + day;
    }
}
