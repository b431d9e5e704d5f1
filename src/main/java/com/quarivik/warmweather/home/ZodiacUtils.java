/*
 * Maps dates to Western zodiac signs. zodiacOf picks a sign from the month and the day of the
 * month. randomSignNear builds a pseudo-random date seeded from a date and a sign, then returns
 * the label of that date's sign through zodiacOf. The same day of year and sign therefore always
 * give the same label.
 */
package com.quarivik.warmweather.home;

import java.util.Calendar;
import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class ZodiacUtils {
    public static final ZodiacSign zodiacOf(Calendar calendar) {
        Intrinsics.checkNotNullParameter(calendar, "date");
        ZodiacSign scorpio = ZodiacSign.SCORPIO;
        ZodiacSign libra = ZodiacSign.LIBRA;
        ZodiacSign virgo = ZodiacSign.VIRGO;
        ZodiacSign leo = ZodiacSign.LEO;
        ZodiacSign cancer = ZodiacSign.CANCER;
        ZodiacSign gemini = ZodiacSign.GEMINI;
        ZodiacSign taurus = ZodiacSign.TAURUS;
        ZodiacSign aries = ZodiacSign.ARIES;
        ZodiacSign pisces = ZodiacSign.PISCES;
        ZodiacSign aquarius = ZodiacSign.AQUARIUS;
        ZodiacSign capricorn = ZodiacSign.CAPRICORN;
        ZodiacSign sagittarius = ZodiacSign.SAGITTARIUS;
        // Field 2 is Calendar.MONTH, counted from 0, and each case splits its month at a cutoff
        // day. For example, 25 March is month 2 with day 25 > 20, which gives aries.
        switch (calendar.get(2)) {
            case 0:
                return dayOfMonth(calendar) <= 19 ? capricorn : aquarius;
            case 1:
                return dayOfMonth(calendar) <= 18 ? aquarius : pisces;
            case 2:
                return dayOfMonth(calendar) <= 20 ? pisces : aries;
            case 3:
                return dayOfMonth(calendar) <= 20 ? aries : taurus;
            case 4:
                return dayOfMonth(calendar) <= 20 ? taurus : gemini;
            case 5:
                return dayOfMonth(calendar) <= 21 ? gemini : cancer;
            case 6:
                return dayOfMonth(calendar) <= 22 ? cancer : leo;
            case 7:
                return dayOfMonth(calendar) <= 22 ? leo : virgo;
            case 8:
                return dayOfMonth(calendar) <= 22 ? virgo : libra;
            case 9:
                return dayOfMonth(calendar) <= 23 ? libra : scorpio;
            case 10:
                return dayOfMonth(calendar) <= 21 ? scorpio : sagittarius;
            case 11:
                return dayOfMonth(calendar) <= 21 ? sagittarius : capricorn;
            // Month values outside 0 to 11 fall back to capricorn.
            default:
                return capricorn;
        }
    }

    public static final String randomSignNear(Calendar calendar, ZodiacSign sign) {
        Intrinsics.checkNotNullParameter(calendar, "date");
        Intrinsics.checkNotNullParameter(sign, "sign");
        Random random = new Random();
        // Field 6 is Calendar.DAY_OF_YEAR. Adding the sign's ordinal gives each sign on a given
        // day its own seed, which yields a repeatable month and day.
        random.setSeed(((long) calendar.get(6)) + ((long) sign.ordinal()));
        // Starts from the current date and time; only the month and day are overwritten, so the
        // year is the current one.
        Calendar instance = Calendar.getInstance();
        instance.set(2, random.nextInt(12));
        // Field 5 is DAY_OF_MONTH and nextInt(30) gives 0 to 29. The default lenient Calendar
        // rolls day 0 back to the last day of the previous month, and a day past a month's end
        // into the next month.
        instance.set(5, random.nextInt(30));
        Intrinsics.checkExpressionValueIsNotNull(instance, "newCalendar");
        return zodiacOf(instance).label;
    }

    public static final int dayOfMonth(Calendar calendar) {
        // Field 5 is Calendar.DAY_OF_MONTH, counted from 1.
        return calendar.get(5);
    }
}
