/*
 * Draws a ring gauge: a faint full-length track and, over it, a coloured round-capped arc whose
 * length follows the angle field. setAngle stores the angle, schedules a redraw and passes the
 * same value to the listener. onDraw clamps the angle only while drawing, so the stored angle may
 * lie outside the dial.
 */
package com.oh.app.modules.wifisecurity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.warmweather.home.Transformer;

/**
 * The speed dial: a 270° track open at the bottom and an arc over it up to the current angle. Each
 * new angle is handed to the angle listener.
 */
public class ArcView extends View {
    public static final float SWEEP = 270f;
    public float angle;
    public int progressColor = 0xFF40C4FF;
    private Transformer angleProgressListener;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke is 12 dp in pixels, for example 24 px at density 2. Both paints share it, so the
        // arc covers the track exactly.
        float stroke = 12 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setAngleProgressListener(Transformer listener) {
        this.angleProgressListener = listener;
    }

    public void setAngle(float angle) {
        this.angle = angle;
        invalidate();
        if (angleProgressListener != null) {
            // Runs on the calling thread right after invalidate, with the unclamped angle.
            angleProgressListener.invoke(angle);
        }
    }

    /** Callable from any thread. */
    public void setProgressColor(int color) {
        this.progressColor = color;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Insetting the oval by half the stroke keeps the whole stroke inside the view: at 24 px
        // the oval runs from 12 to width − 12.
        float inset = trackPaint.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        // 135° is bottom left, since 0° is 3 o'clock and angles run clockwise. 135 + 270 ends at
        // 45°, bottom right, which leaves the bottom quarter open.
        canvas.drawArc(oval, 135f, SWEEP, false, trackPaint);
        arcPaint.setColor(progressColor);
        // Clamped to 0..270: an angle of 300 draws the full track length, and −10 draws nothing.
        canvas.drawArc(oval, 135f, Math.max(0f, Math.min(angle, SWEEP)), false, arcPaint);
    }
}
