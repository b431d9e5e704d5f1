/*
 * The three points are final PointF objects, so callers update their coordinates in place rather
 * than replace them.
 */
package com.quarivik.warmweather.home;

import android.graphics.PointF;

/** One cubic segment: two control points and the vertex it ends at. */
public class CurveData {
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();
    public final PointF vertex = new PointF();
}
