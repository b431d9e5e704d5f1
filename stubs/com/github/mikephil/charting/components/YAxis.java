// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by the registry): a y axis.
package com.github.mikephil.charting.components;

/**
 * Adds only a zero-line flag to the axis base.
 */
public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    protected boolean mDrawZeroLine = false;

    public void setDrawZeroLine(boolean drawZeroLine) {
        mDrawZeroLine = drawZeroLine;
    }
}
