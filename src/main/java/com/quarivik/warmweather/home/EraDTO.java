/*
 * Holds three ready-made name strings for one day's year, month and day, fixed at construction.
 */
package com.quarivik.warmweather.home;

/** The sexagenary names of a day's year, month and day (for example 甲辰, 丙寅, 戊午). */
public final class EraDTO {
    public final String year;
    public final String month;
    public final String day;

    public EraDTO(String year, String month, String day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }
}
