package com.oh.app.main.forecast.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewParent;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewPager measured to its grandparent's height.
 */
public final class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ViewParent grandParent;
        ViewParent parent = getParent();
        if (parent != null) {
            grandParent = parent.getParent();
        } else {
            grandParent = null;
        }
        int heightSpec = getHeight();
        // Take the exact height of the grandparent view when there is one.
        if (grandParent instanceof View) {
            // The grandparent's height comes from its last
            // layout, so it is 0 before the first pass.
            heightSpec = MeasureSpec.makeMeasureSpec(((View) grandParent).getHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
