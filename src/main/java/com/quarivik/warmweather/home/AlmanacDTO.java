/*
 * Holds one EraDTO, the day's era names, set once at construction.
 */
package com.quarivik.warmweather.home;

/** The almanac of a day: its sexagenary (stem-branch) era names. */
public final class AlmanacDTO {
    public final EraDTO era;

    public AlmanacDTO(EraDTO era) {
        this.era = era;
    }
}
