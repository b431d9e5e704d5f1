/*
 * Reads the width from the system-wide display metrics, not an activity's, and forwards dp
 * conversion to DimensionUtils.
 */
package com.quarivik.warmweather.home;

import android.content.res.Resources;

/** Screen measures from the system's display metrics. */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(float dp) {
        return DimensionUtils.dpToPx(dp);
    }
}
