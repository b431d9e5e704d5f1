package com.quarivik.warmweather.home;

import android.graphics.Canvas;

public interface CanvasDecorator {
    IndicatorMeasure.MeasuredSize getCell(int index, int spanCount);

    void draw(Canvas canvas);
}
