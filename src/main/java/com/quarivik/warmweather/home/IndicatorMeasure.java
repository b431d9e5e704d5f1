/*
 * Never instantiated: the private constructor leaves it a namespace for the nested type.
 */
package com.quarivik.warmweather.home;

/** Indicator measuring; its MeasuredSize is the drawer's. */
public final class IndicatorMeasure {
    private IndicatorMeasure() {
    }

    public static class MeasuredSize extends BaseDrawer.MeasuredSize {
    }
}
