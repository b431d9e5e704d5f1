// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by the registry): a point in pixels.
package com.github.mikephil.charting.utils;

/**
 * A plain mutable point, without the library's pooling.
 */
public class MPPointF {
    public float x;
    public float y;

    public MPPointF() {
    }

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
