/*
 * HomeForecastItem returns 1 and HomeToolsItem 9, so the forecast card comes first.
 */
package com.quarivik.warmweather.home;

/** A feed item's order key: the feed sorts its cards by it; an item without one counts 0. */
public interface ItemLayoutSpec {
    default int getSpanSize() {
        return 0;
    }
}
