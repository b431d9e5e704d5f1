/*
 * Plain holder for a path shape; curves starts empty and initialPoint stays null until assigned.
 */
package com.quarivik.warmweather.home;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

/** A shape: its first point, its cubic curves and whether it is closed. */
public class ShapeData {
    public final List<CurveData> curves = new ArrayList<>();
    public PointF initialPoint;
    public boolean closed;
}
