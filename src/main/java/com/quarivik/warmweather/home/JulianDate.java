/*
 * Extends Date with constructors only, so all behaviour is Date's; the text form is parsed in UTC.
 */
package com.quarivik.warmweather.home;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** A moment for astronomical reckoning: now, a given Date, or "2000 January 1.5" (UTC, fractional day). */
public class JulianDate extends Date {
    public JulianDate() {
        super();
    }

    public JulianDate(Date date) {
        super(date.getTime());
    }

    public JulianDate(String text) {
        super(toMillis(text));
    }

    private static long toMillis(String text) {
        String[] parts = text.trim().split("\\s+");
        // The month index is 0-based, as Calendar expects; a name that is not English or not
        // capitalised gives -1.
        int month = Arrays.asList(new DateFormatSymbols(Locale.ENGLISH).getMonths()).indexOf(parts[1]);
        double day = Double.parseDouble(parts[2]);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ENGLISH);
        calendar.clear();
        calendar.set(Integer.parseInt(parts[0]), month, 1);
        // The fractional day is added as milliseconds after the first of the month. For 2000
        // January 1.5: midnight UTC on 1 January 2000, plus (1.5 − 1) × 86400000 = 43200000 ms,
        // which is noon that day.
        return calendar.getTimeInMillis() + Math.round((day - 1) * 86400000L);
    }
}
