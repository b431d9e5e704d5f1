/*
 * Draws the moon as a light disc, then paints shaded rows over it according to a phase computed
 * from the set date. onDraw recomputes the phase on every draw from Julian centuries since the
 * 2000 January 1.5 epoch, using polynomial series for the mean elongation and the two anomalies
 * plus sine corrections. setDate stores a JulianDate and redraws. The calculator is used only to
 * turn degrees into radians.
 */
package com.oh.app.main.forecast.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.JulianDate;
import com.quarivik.warmweather.home.MoonCalculator;
import com.oh.app.R;

import java.util.Date;

public final class MoonView extends View {

    public final Paint lightPaint = new Paint();
    public final Paint shadePaint = new Paint();
    public final MoonCalculator calculator = new MoonCalculator();

    public final RectF bounds = new RectF();
    public JulianDate date = new JulianDate();

    public MoonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.lightPaint.setColor(ContextCompat.getColor(context, R.color.moon_back));
        this.shadePaint.setColor(ContextCompat.getColor(context, R.color.moon_shade));
        this.lightPaint.setAntiAlias(true);
        this.shadePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The light disc's radius is half the measured height, centered in the view.
        canvas.drawCircle(((float) getWidth()) / 2.0f, ((float) getHeight()) / 2.0f, ((float) getMeasuredHeight()) / 2.0f, this.lightPaint);
        int width = getWidth();
        int height = getHeight();
        MoonCalculator calculator = this.calculator;
        Date currentDate = this.date;
        // A null date falls back to a new default JulianDate.
        Date moonDate = currentDate == null ? new JulianDate() : currentDate;
        Date epoch = new JulianDate("2000 January 1.5");
        double scaledTime = moonDate.getTime() / 365.242191;
        double millisPerDay = 86400000;
        // Milliseconds divided by 365.242191 and by milliseconds per day give tropical years, and
        // dividing by 100 gives centuries; a date 36524.2191 days after the epoch yields t = 1.
        double t = (scaledTime / millisPerDay - epoch.getTime() / 365.242191 / millisPerDay) / 100.0;
        double t2 = t * t;
        double t3 = t2 * t;
        double t4 = t3 * t;
        // Mean elongation, sun anomaly and moon anomaly, converted from degrees to radians
        double elongation = calculator.degreesToRadians(t4 / 1.13065E08 + (t3 / 545868.0 + (445267.1115168 * t + 297.8502042 - 0.00163 * t2)));
        double sunAnomaly = calculator.degreesToRadians(t3 / 2.449E07 + (35999.0502909 * t + 357.5291092 - 0.0001536 * t2));
        double moonAnomaly = calculator.degreesToRadians(t4 / 1.4712E07 + (t2 * 0.008997 + (t * 477198.8676313 + 134.9634114) - t3 / 3.536E06));
        // Dividing by 0.0174532925... turns the elongation back into degrees, so this angle is in
        // degrees until the conversion below.
        double baseAngle = 180.0 - elongation / 0.017453292519943295 - Math.sin(moonAnomaly) * 6.289;
        double correctedAngle = Math.sin(sunAnomaly) * 2.1 + baseAngle;
        double doubleElongation = elongation * 2.0;
        // Subtracts further periodic terms in degrees, then converts the result to radians.
        double phase = calculator.degreesToRadians(correctedAngle - Math.sin(doubleElongation - moonAnomaly) * 1.274
                - Math.sin(doubleElongation) * 0.658 - Math.sin(moonAnomaly * 2.0) * 0.214
                - Math.sin(elongation) * 0.11);
        int centerX = width / 2;
        int centerY = height / 2;
        int radius;
        try {
            // The shading radius is half the smaller measured side.
            radius = Math.min(getMeasuredWidth(), getMeasuredHeight()) / 2;
            int offsetX = (width - getMeasuredWidth()) / 2;
            int offsetY = (height - getMeasuredHeight()) / 2;
        } catch (NullPointerException unused) {
            radius = (int) (0.4f * ((float) Math.min(width, height)));
            this.shadePaint.setColor(ContextCompat.getColor(getContext(), R.color.moon_back));
            this.shadePaint.setAntiAlias(true);
            this.bounds.set((float) (centerX - radius), (float) (centerY - radius), (float) (centerX + radius), (float) (centerY + radius));
            canvas.drawOval(this.bounds, this.shadePaint);
        }
        // Adds one full turn when the angle is negative.
        double angle = 3.141592653589793d - phase;
        if (angle < 0.0d) {
            angle += 6.283185307179586d;
        }
        double cos = Math.cos(angle);
        double radiusSquared = (double) (radius * radius);
        // Splits the angle into quarter turns; angle 2.0 gives 2*2.0/π ≈ 1.27, truncated to 1, and
        // (1+4)%4 = 1. The +4 keeps a negative quotient from giving a negative remainder.
        int quadrant = ((int) (angle * 2.0d / 3.141592653589793d) + 4) % 4;
        // Shade the disc row by row, mirrored above and below the center line.
        for (int row = 0; row <= radius; row++) {
            // Half the chord of the disc at this row's distance from the center.
            double sqrt = Math.sqrt(radiusSquared - ((double) (row * row)));
            int halfWidth = (int) (0.5d + sqrt);
            // Horizontal offset of the shading edge: the half chord scaled by cos(angle).
            int terminator = (int) (sqrt * cos);
            // In quadrants 0 and 1 the strip starts at the disc's left edge, otherwise at the
            // shading edge.
            int left = centerX - (quadrant < 2 ? halfWidth : terminator);
            float leftX = (float) left;
            int top = centerY - row;
            float topY = (float) top;
            // With radius 50, row 0, cos 0 and quadrant 1, left is centerX−50 and right is
            // centerX+1, so the left half of that row is shaded.
            float right = (float) (halfWidth + terminator + 1 + left);
            float bottom = (float) (top + 1);
            canvas.drawRect(leftX, topY, right, bottom, this.shadePaint);
            int mirrored = centerY + row;
            // Draws the same span below the center; row 0 is drawn twice on the center line.
            canvas.drawRect(leftX, (float) mirrored, right, (float) (mirrored + 1), this.shadePaint);
        }
    }

    public final void setDate(Date date) {
        Intrinsics.checkNotNullParameter(date, "date");
        // Redraws so that the phase is computed for the new date.
        this.date = new JulianDate(date);
        invalidate();
    }
}
