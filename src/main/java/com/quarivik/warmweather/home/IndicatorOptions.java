/*
 * orientation is a plain int, 0 until set.
 */
package com.quarivik.warmweather.home;

/** The options of a page indicator. */
public class IndicatorOptions {
    public int orientation;
}
