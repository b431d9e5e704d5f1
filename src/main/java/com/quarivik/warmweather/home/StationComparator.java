package com.quarivik.warmweather.home;

import java.util.Comparator;

/** Orders AQI stations by distance (km), nearest first. */
public final class StationComparator<T> implements Comparator<T> {

    public final int compare(T t, T t2) {
        return RandomUtilsKt.compareValues(Double.valueOf(((StationAqi) t).distance), Double.valueOf(((StationAqi) t2).distance));
    }
}
