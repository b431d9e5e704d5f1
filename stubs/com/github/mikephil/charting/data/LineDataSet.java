// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by the registry):
// one line's entries and how it is drawn.
package com.github.mikephil.charting.data;

import android.content.res.Resources;
import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a line's entries, cached x and y range and style fields; the range is recomputed on
 * construction, setValues and notifyDataSetChanged.
 */
public class LineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private List<Entry> mValues;
    private final String mLabel;
    private YAxis.AxisDependency mAxisDependency = YAxis.AxisDependency.LEFT;
    private int mColor = Color.rgb(140, 234, 255);
    private int mFillColor = Color.rgb(140, 234, 255);
    private int mFillAlpha = 85;
    private float mLineWidth = 2.5f;
    private Mode mMode = Mode.LINEAR;
    private boolean mDrawCircles = true;
    private boolean mDrawCircleHole = true;
    private boolean mDrawHorizontalHighlightIndicator = true;
    private boolean mDrawVerticalHighlightIndicator = true;
    private int mHighLightColor = Color.rgb(255, 187, 115);
    private float mXMin;
    private float mXMax;
    private float mYMin;
    private float mYMax;

    public LineDataSet(List<Entry> yVals, String label) {
        mValues = yVals == null ? new ArrayList<>() : yVals;
        mLabel = label;
        calcMinMax();
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public void setValues(List<Entry> values) {
        mValues = values;
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        calcMinMax();
    }

    private void calcMinMax() {
        mXMin = Float.MAX_VALUE;
        mXMax = -Float.MAX_VALUE;
        mYMin = Float.MAX_VALUE;
        mYMax = -Float.MAX_VALUE;
        for (Entry e : mValues) {
            mXMin = Math.min(mXMin, e.getX());
            mXMax = Math.max(mXMax, e.getX());
            mYMin = Math.min(mYMin, e.getY());
            mYMax = Math.max(mYMax, e.getY());
        }
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    /** The entry whose x is closest to the given x, or null when there are none. */
    public Entry getEntryForXValue(float x) {
        Entry closest = null;
        for (Entry e : mValues) {
            // Linear scan, so unsorted entries work and a tie keeps the earlier entry; the library
            // binary-searches entries sorted by x.
            if (closest == null || Math.abs(e.getX() - x) < Math.abs(closest.getX() - x)) {
                closest = e;
            }
        }
        return closest;
    }

    public float getXMin() {
        return mXMin;
    }

    public float getXMax() {
        return mXMax;
    }

    public float getYMin() {
        return mYMin;
    }

    public float getYMax() {
        return mYMax;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        mAxisDependency = dependency;
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public void setFillColor(int color) {
        mFillColor = color;
    }

    public int getFillAlpha() {
        return mFillAlpha;
    }

    public void setFillAlpha(int alpha) {
        mFillAlpha = alpha;
    }

    /** The width in dp, 0.2 to 10. */
    public float getLineWidth() {
        // Gives dp; the library converts on set and gives pixels, which getLineWidthPx computes
        // here.
        return mLineWidth;
    }

    public void setLineWidth(float width) {
        mLineWidth = Math.max(0.2f, Math.min(10f, width));
    }

    public float getLineWidthPx() {
        return mLineWidth * Resources.getSystem().getDisplayMetrics().density;
    }

    public Mode getMode() {
        return mMode;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setDrawCircles(boolean enabled) {
        mDrawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return mDrawCircles;
    }

    public void setDrawCircleHole(boolean enabled) {
        mDrawCircleHole = enabled;
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        mDrawHorizontalHighlightIndicator = enabled;
    }

    public boolean isHorizontalHighlightIndicatorEnabled() {
        return mDrawHorizontalHighlightIndicator;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        mDrawVerticalHighlightIndicator = enabled;
    }

    public boolean isVerticalHighlightIndicatorEnabled() {
        return mDrawVerticalHighlightIndicator;
    }

    public int getHighLightColor() {
        return mHighLightColor;
    }
}
