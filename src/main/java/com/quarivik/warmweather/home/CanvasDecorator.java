/*
 * Contract for a decoration that measures itself from view measure specs and then draws onto a
 * canvas.
 */
package com.quarivik.warmweather.home;

import android.graphics.Canvas;

public interface CanvasDecorator {
    IndicatorMeasure.MeasuredSize onMeasure(int widthMeasureSpec, int heightMeasureSpec);

    void draw(Canvas canvas);
}
