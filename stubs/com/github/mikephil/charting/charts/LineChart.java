// Stand-in for MPAndroidChart 3.1.0's LineChart (com.github.mikephil.charting, not served by the
// registry): draws its data sets as straight or cubic lines over the x axis' grid lines and labels,
// the highlighted entry's indicator lines and the marker; a touch or drag highlights the nearest entry.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public class LineChart extends View {
    private LineData mData;
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private IMarker mMarker;
    private OnChartValueSelectedListener mSelectionListener;
    private Highlight[] mIndicesToHighlight;
    private boolean mTouchEnabled = true;
    /**
     * Scaling, pinch zoom and drag deceleration are only stored: this stub never zooms, pans or
     * flings, whereas MPAndroidChart's touch handling uses these settings.
     */
    private boolean mScaleEnabled = true;
    private boolean mPinchZoom = false;
    private boolean mDrawGridBackground = false;
    private boolean mDragEnabled = true;
    private boolean mHighlightPerDragEnabled = true;
    private float mDragDecelerationFrictionCoef = 0.9f;
    private float mOffsetLeft;
    private float mOffsetTop;
    private float mOffsetRight;
    private float mOffsetBottom;
    private float mPhaseX = 1f;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    /** Reveals the lines from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(a -> {
            mPhaseX = (Float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public LineData getData() {
        return mData;
    }

    public void setData(LineData data) {
        mData = data;
        notifyDataSetChanged();
    }

    /** Takes the data's changed range. */
    public void notifyDataSetChanged() {
        if (mData != null && mData.getDataSetCount() > 0) {
            mXAxis.calculate(mData.getXMin(), mData.getXMax());
            mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
            mAxisRight.calculate(mData.getYMin(), mData.getYMax());
        }
        invalidate();
    }

    /** The space in pixels kept free around the drawing area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = left;
        mOffsetTop = top;
        mOffsetRight = right;
        mOffsetBottom = bottom;
        invalidate();
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    private boolean hasEntries() {
        return mData != null && mData.getDataSetCount() > 0 && mData.getDataSetByIndex(0).getEntryCount() > 0;
    }

    private float contentWidth() {
        return getWidth() - mOffsetLeft - mOffsetRight;
    }

    private float contentBottom() {
        return getHeight() - mOffsetBottom;
    }

    private float pixelX(float x) {
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        return mOffsetLeft + (range == 0f ? contentWidth() / 2f : (x - mXAxis.mAxisMinimum) / range * contentWidth());
    }

    private float pixelY(LineDataSet set, float y) {
        YAxis axis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? mAxisLeft : mAxisRight;
        float range = axis.mAxisMaximum - axis.mAxisMinimum;
        float height = contentBottom() - mOffsetTop;
        return contentBottom() - (range == 0f ? height / 2f : (y - axis.mAxisMinimum) / range * height);
    }

    /** The highlight of the entry of the first data set nearest to the touched x, or null without data. */
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (!hasEntries()) {
            return null;
        }
        // Only the first data set is searched, whereas MPAndroidChart's highlighter picks the
        // closest entry across all data sets.
        LineDataSet set = mData.getDataSetByIndex(0);
        float range = mXAxis.mAxisMaximum - mXAxis.mAxisMinimum;
        float width = contentWidth();
        float xValue = width <= 0f ? mXAxis.mAxisMinimum : mXAxis.mAxisMinimum + (x - mOffsetLeft) / width * range;
        Entry e = set.getEntryForXValue(xValue);
        return new Highlight(e.getX(), e.getY(), pixelX(e.getX()), pixelY(set, e.getY()), 0, set.getAxisDependency());
    }

    /** Highlights the entry (null clears it) and tells the listener when asked to. */
    public void highlightValue(Highlight high, boolean callListener) {
        Entry e = null;
        if (high == null || mData == null || !mData.isHighlightEnabled()) {
            mIndicesToHighlight = null;
        } else {
            e = mData.getEntryForHighlight(high);
            mIndicesToHighlight = e == null ? null : new Highlight[] {high};
        }
        if (callListener && mSelectionListener != null) {
            if (mIndicesToHighlight == null) {
                mSelectionListener.onNothingSelected();
            } else {
                mSelectionListener.onValueSelected(e, high);
            }
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !hasEntries()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP
                || (action == MotionEvent.ACTION_MOVE && mDragEnabled && mHighlightPerDragEnabled)) {
            if (action == MotionEvent.ACTION_DOWN && mDragEnabled && getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            // Every touch highlights again, so tapping the entry already highlighted does not
            // clear it, unlike MPAndroidChart, where a tap on the same entry deselects it.
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasEntries()) {
            mPaint.setColor(Color.rgb(247, 189, 51));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, mPaint);
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mOffsetLeft, mOffsetTop, getWidth() - mOffsetRight, contentBottom(), mPaint);
        }
        // Only the x axis is drawn: the y axes, legend and description are never drawn here,
        // unlike MPAndroidChart, which draws each of them while it is enabled.
        drawXAxis(canvas);
        for (LineDataSet set : mData.getDataSets()) {
            drawLine(canvas, set);
        }
        drawHighlights(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        int count = mXAxis.getLabelCount();
        float min = mXAxis.mAxisMinimum;
        float step = (mXAxis.mAxisMaximum - min) / (count - 1);
        if (mXAxis.isGranularityEnabled()) {
            step = Math.max(step, mXAxis.getGranularity());
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM
                || mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM_INSIDE;
        float axisY = bottom ? contentBottom() : mOffsetTop;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(1f);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(mXAxis.getTextSize());
        for (int i = 0; i < count && step > 0f; i++) {
            float value = min + i * step;
            if (value > mXAxis.mAxisMaximum) {
                break;
            }
            float x = pixelX(value);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(mXAxis.getGridColor());
                canvas.drawLine(x, mOffsetTop, x, contentBottom(), mPaint);
            }
            if (mXAxis.isDrawLabelsEnabled()) {
                String label = mXAxis.getValueFormatter() == null ? String.valueOf(value)
                        : mXAxis.getValueFormatter().getAxisLabel(value, mXAxis);
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(mXAxis.getTextColor());
                canvas.drawText(label, x, bottom ? axisY + mXAxis.getTextSize() : axisY - 4f, mPaint);
            }
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(mXAxis.getGridColor());
            canvas.drawLine(mOffsetLeft, axisY, getWidth() - mOffsetRight, axisY, mPaint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set) {
        int count = Math.max(1, (int) Math.ceil(set.getEntryCount() * mPhaseX));
        Path path = new Path();
        Entry prev = set.getEntryForIndex(0);
        path.moveTo(pixelX(prev.getX()), pixelY(set, prev.getY()));
        for (int i = 1; i < count; i++) {
            Entry cur = set.getEntryForIndex(i);
            float x = pixelX(cur.getX());
            float y = pixelY(set, cur.getY());
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                // Control points follow the slope through the neighbours, at a fifth of the way.
                Entry before = set.getEntryForIndex(Math.max(i - 2, 0));
                Entry next = set.getEntryForIndex(Math.min(i + 1, set.getEntryCount() - 1));
                float prevX = pixelX(prev.getX());
                float prevY = pixelY(set, prev.getY());
                // The factor is fixed at 0.2 here, whereas MPAndroidChart takes it from the data
                // set's cubic intensity, which is 0.2 by default.
                float c1x = prevX + (x - pixelX(before.getX())) * 0.2f;
                float c1y = prevY + (y - pixelY(set, before.getY())) * 0.2f;
                float c2x = x - (pixelX(next.getX()) - prevX) * 0.2f;
                float c2y = y - (pixelY(set, next.getY()) - prevY) * 0.2f;
                path.cubicTo(c1x, c1y, c2x, c2y, x, y);
            } else {
                path.lineTo(x, y);
            }
            prev = cur;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(set.getLineWidthPx());
        canvas.drawPath(path, mPaint);
        if (set.isDrawCirclesEnabled()) {
            mPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < count; i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawCircle(pixelX(e.getX()), pixelY(set, e.getY()), 4f * getResources().getDisplayMetrics().density, mPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (mIndicesToHighlight == null) {
            return;
        }
        for (Highlight high : mIndicesToHighlight) {
            LineDataSet set = mData.getDataSetByIndex(high.getDataSetIndex());
            Entry e = mData.getEntryForHighlight(high);
            if (set == null || e == null) {
                continue;
            }
            float x = pixelX(e.getX());
            float y = pixelY(set, e.getY());
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(getResources().getDisplayMetrics().density / 2f);
            mPaint.setColor(set.getHighLightColor());
            if (set.isVerticalHighlightIndicatorEnabled()) {
                canvas.drawLine(x, mOffsetTop, x, contentBottom(), mPaint);
            }
            if (set.isHorizontalHighlightIndicatorEnabled()) {
                canvas.drawLine(mOffsetLeft, y, getWidth() - mOffsetRight, y, mPaint);
            }
            if (mMarker != null) {
                mMarker.refreshContent(e, high);
                mMarker.draw(canvas, x, y);
            }
        }
    }
}
