/*
 * lerp maps fraction 0 to start and 1 to end: lerp(10, 20, 0.25) gives 12.5. currentPoint is one
 * shared mutable point.
 */
package com.quarivik.warmweather.home;

import android.graphics.PointF;

/** The pen position while a path is built, and linear interpolation. */
public final class GeometryUtils {
    public static final PointF currentPoint = new PointF();

    private GeometryUtils() {
    }

    public static float lerp(float start, float end, float fraction) {
        return start + fraction * (end - start);
    }
}
