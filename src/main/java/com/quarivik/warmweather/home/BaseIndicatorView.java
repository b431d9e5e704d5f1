package com.quarivik.warmweather.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A page indicator view holding its indicator options. */
public class BaseIndicatorView extends View {
    public IndicatorOptions mIndicatorOptions = new IndicatorOptions();

    public BaseIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorOptions getMIndicatorOptions() {
        return mIndicatorOptions;
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        mIndicatorOptions = options;
    }

    public void notifyDataChanged() {
        requestLayout();
        invalidate();
    }
}
