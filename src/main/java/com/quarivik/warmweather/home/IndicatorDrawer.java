/*
 * Plain holder of the options and of mIDrawer, which starts null and is set from outside;
 * setOptions replaces the options the constructor gave.
 */
package com.quarivik.warmweather.home;

/** Measures and draws an indicator through its mIDrawer, for the options it is given. */
public class IndicatorDrawer {
    public CanvasDecorator mIDrawer;
    public IndicatorOptions options;

    public IndicatorDrawer(IndicatorOptions options) {
        this.options = options;
    }

    public void setOptions(IndicatorOptions options) {
        this.options = options;
    }
}
