package com.quarivik.warmweather.home;

import java.util.Comparator;

/** Orders AQI stations by distance (km), nearest first. */
public final class StationComparator<T> implements Comparator<T> {

    public final int compare(T first, T second) {
        return RandomUtilsKt.compareValues(Double.valueOf(((StationAqi) first).distance), Double.valueOf(((StationAqi) second).distance));
    }
}
