/*
 * Parses each station's distance text with Double.valueOf and compares the numbers, so every
 * distance must already hold a numeric string.
 */
package com.quarivik.warmweather.home;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

/** Orders AQI stations by distance (km), nearest first. */
public final class StationComparator<T> implements Comparator<T> {

    public final int compare(T first, T second) {
        return ComparisonsKt.compareValues(Double.valueOf(((StationAqi) first).distance), Double.valueOf(((StationAqi) second).distance));
    }
}
