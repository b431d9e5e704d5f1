/*
 * Turns a date into three stem-branch names, for the year, the month and the day. Each name takes
 * its stem from STEMS by a value mod 10 and its branch from BRANCHES by a value mod 12.
 */
package com.quarivik.warmweather.home;

import com.ibm.icu.util.ChineseCalendar;

/** Computes a day's almanac from ICU's Chinese calendar (the same for every place). */
public final class AlmanacService {
    private static final String STEMS = "甲乙丙丁戊己庚辛壬癸";
    private static final String BRANCHES = "子丑寅卯辰巳午未申酉戌亥";

    private AlmanacService() {
    }

    public static AlmanacDTO getAlmanac(AlmanacQuery query) {
        ChineseCalendar chinese = new ChineseCalendar(query.date);
        // The year of the 60-year cycle, 1 = 甲子.
        int year = chinese.get(ChineseCalendar.YEAR) - 1;
        // The first lunar month is a 寅 month whose stem follows from the year's stem.
        int month = chinese.get(ChineseCalendar.MONTH);
        // A 甲 year (year % 10 = 0) gives month 0 a stem of 2, 丙, so its first month is 丙寅.
        int monthStem = (year % 10 * 2 + 2 + month) % 10;
        int monthBranch = (month + 2) % 12;
        // Julian day number 11 (mod 60) is a 甲子 day.
        int day = Math.floorMod(chinese.get(ChineseCalendar.JULIAN_DAY) - 11, 60);
        // Because 60 is a multiple of both 10 and 12, any index from 0 to 59 gives a valid pair: 0
        // is 甲子 and 59 is 癸亥.
        return new AlmanacDTO(new EraDTO(name(year % 10, year % 12), name(monthStem, monthBranch), name(day % 10, day % 12)));
    }

    private static String name(int stem, int branch) {
        return "" + STEMS.charAt(stem) + BRANCHES.charAt(branch);
    }
}
