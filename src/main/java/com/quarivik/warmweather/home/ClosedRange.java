/*
 * Exposes a range's start and inclusive end as raw Comparable values.
 */
package com.quarivik.warmweather.home;

/** A range with both bounds included (kotlin.ranges.ClosedRange). */
public interface ClosedRange {
    Comparable getStart();

    Comparable getEndInclusive();
}
