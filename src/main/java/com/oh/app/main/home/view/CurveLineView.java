/*
 * Draws one point of a value curve with a degree label: a marker circle for currentValue,
 * half-lines reaching toward the previous and next values, and the value text. Callers set values,
 * range, colors, dash styles and label position through setters, each of which invalidates the
 * view. draw maps every value to a y coordinate with one linear formula built from minValue,
 * maxValue, baseY and verticalPadding. centerX and currentY are recomputed at the start of each
 * draw and shared by the lines, the circle and the label.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.oh.app.R;

public final class CurveLineView extends View {
    public Path path;
    public Paint paint;
    /**
     * These defaults let the view draw before any setter runs; setTextPosition overwrites baseY
     * and verticalPadding.
     */
    public int currentValue = 15;
    public int lastValue = 10;
    public int nextValue = 10;
    public boolean drawLeftLine = true;
    public boolean drawRightLine = true;
    public int minValue;
    public int maxValue;
    /**
     * 0 puts the label above the marker and any other value below it; setTextPosition also changes
     * baseY and verticalPadding to match.
     */
    public int textPosition;
    public int verticalPadding = 15;
    public int baseY = 55;
    public int textColor = -1;
    public boolean solidCircle;
    public int leftColor = -1;
    public int rightColor = -1;
    public boolean dashLeft;
    public boolean dashRight;
    public float centerX;
    public float currentY;

    public CurveLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        this.path = new Path();
        this.paint = new Paint();
        // Reads the first attribute of the CurveLineView styleable as the label color, defaulting
        // to -1, opaque white; the TypedArray is recycled once read.
        TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.CurveLineView, 0, 0);
        this.textColor = obtainStyledAttributes.getColor(0, -1);
        obtainStyledAttributes.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        this.centerX = ((float) getWidth()) / 2.0f;
        float unitScale = (float) 1;
        int baseY = this.baseY;
        // Linear map from value to y: maxValue lands at baseY and minValue at verticalPadding.
        // With baseY 50, padding 10, min 10, max 30, value 20 gives 50 - (40 / -20) * (20 - 30) =
        // 30.
        this.currentY = ((float) baseY) - ((((float) baseY) - ((float) this.verticalPadding)) * unitScale / ((float) (this.minValue - this.maxValue))) * ((float) (this.currentValue - this.maxValue));
        // super.draw runs after the position update and before the custom drawing, so the
        // background is drawn first and the lines, circle and label sit on top.
        super.draw(canvas);
        if (this.drawLeftLine) {
            int current = this.currentValue;
            // The left line starts at x = 0 at the midpoint of currentValue and lastValue, e.g. 20
            // and 10 give 15; a neighbour with the same range and the two values swapped computes
            // the same midpoint, so the two lines meet at the shared edge.
            float leftMidValue = ((float) current) - (((float) (current - this.lastValue)) / 2.0f);
            int leftBaseY = this.baseY;
            float leftEndY = ((float) leftBaseY) - (((((float) leftBaseY) - ((float) this.verticalPadding)) * unitScale) / ((float) (this.minValue - this.maxValue))) * (leftMidValue - ((float) this.maxValue));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setAntiAlias(true);
            this.paint.setColor(this.leftColor);
            this.paint.setStrokeWidth(3.0f);
            if (this.dashLeft) {
                // Dashes are 5 px on, 10 px off; because the Paint is shared, the else branch
                // clears any effect left from the previous stroke.
                this.paint.setPathEffect(new DashPathEffect(new float[]{5.0f, 10.0f}, 1.0f));
            } else {
                this.paint.setPathEffect(null);
            }
            this.path.reset();
            this.path.moveTo(0.0f, leftEndY);
            // Each line stops 5 px from centerX, inside the 6 px marker circle drawn afterwards.
            this.path.lineTo(this.centerX - 5.0f, this.currentY);
            canvas.drawPath(this.path, this.paint);
        }
        if (this.drawRightLine) {
            int current = this.currentValue;
            float rightMidValue = ((float) current) - (((float) (current - this.nextValue)) / 2.0f);
            int rightBaseY = this.baseY;
            float rightEndY = ((float) rightBaseY) - (((((float) rightBaseY) - ((float) this.verticalPadding)) * unitScale) / ((float) (this.minValue - this.maxValue))) * (rightMidValue - ((float) this.maxValue));
            this.paint.setStyle(Paint.Style.STROKE);
            this.paint.setAntiAlias(true);
            this.paint.setColor(this.rightColor);
            this.paint.setStrokeWidth(3.0f);
            if (this.dashRight) {
                this.paint.setPathEffect(new DashPathEffect(new float[]{5.0f, 10.0f}, 1.0f));
            } else {
                this.paint.setPathEffect(null);
            }
            this.path.reset();
            this.path.moveTo(this.centerX + 5.0f, this.currentY);
            this.path.lineTo((float) getWidth(), rightEndY);
            canvas.drawPath(this.path, this.paint);
        }
        // Cleared so the circles and text drawn next are not dashed.
        this.paint.setPathEffect(null);
        // When solidCircle is set, a filled disc is drawn first; the stroked outline always
        // follows, both in rightColor.
        if (this.solidCircle) {
            this.paint.setColor(this.rightColor);
            this.paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(this.centerX, this.currentY, 6.0f, this.paint);
        }
        this.paint.setColor(this.rightColor);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(this.centerX, this.currentY, 6.0f, this.paint);
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/DINPro-Medium.otf");
        Paint paint = this.paint;
        Resources resources = getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // Labels are 12dp regardless of density.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12.0f, resources.getDisplayMetrics()));
        this.paint.setColor(this.textColor);
        // Width 0 and FILL stop the glyphs from being stroked with the 3 px line width still set
        // on the shared Paint.
        this.paint.setStrokeWidth(0.0f);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTypeface(typeface);
        Paint.FontMetrics fontMetrics = this.paint.getFontMetrics();
        float textY = 0.0f;
        // Above the marker, the baseline is raised by twice the font's bottom extent; below it, it
        // drops by the text size plus that extent so the glyphs clear the circle.
        if (this.textPosition == 0) {
            textY = this.currentY - (fontMetrics.bottom * 2);
        } else {
            float pointY = this.currentY;
            float textSize = this.paint.getTextSize();
            textY = pointY + textSize + fontMetrics.bottom;
        }
        canvas.drawText(this.currentValue + "°", (float) (getWidth() / 2), textY, this.paint);
    }


    /**
     * One color for both half-lines; the marker also uses it, since it draws in rightColor.
     */
    public final void setColor(int color) {
        this.rightColor = color;
        this.leftColor = color;
        invalidate();
        invalidate();
    }

    public final void setCurrentValue(int currentValue) {
        this.currentValue = currentValue;
        invalidate();
    }

    public final void setDashEffects(boolean dashLeft, boolean dashRight) {
        this.dashLeft = dashLeft;
        this.dashRight = dashRight;
        invalidate();
    }

    public final void setDrawLeftLine(boolean drawLeftLine) {
        this.drawLeftLine = drawLeftLine;
        invalidate();
    }

    public final void setDrawRightLine(boolean drawRightLine) {
        this.drawRightLine = drawRightLine;
        invalidate();
    }

    public final void setLastValue(int lastValue) {
        this.lastValue = lastValue;
        invalidate();
    }

    public final void setLineColors(int leftColor, int rightColor) {
        this.leftColor = leftColor;
        this.rightColor = rightColor;
        invalidate();
    }

    public final void setNextValue(int nextValue) {
        this.nextValue = nextValue;
        invalidate();
    }

    /**
     * Both bounds feed the divisor (minValue - maxValue) of every y calculation in draw.
     */
    public final void setRange(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        invalidate();
    }

    public final void setSolidCircle(boolean solidCircle) {
        this.solidCircle = solidCircle;
        invalidate();
    }

    /**
     * With the label above, mapped points fall between y 60 and y 100, leaving space above them
     * for text; otherwise they fall between 10 and 50, leaving space below.
     */
    public final void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
        if (this.textPosition == 0) {
            this.verticalPadding = 60;
            this.baseY = 100;
        } else {
            this.verticalPadding = 10;
            this.baseY = 50;
        }
        invalidate();
    }
}
