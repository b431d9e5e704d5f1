package com.quarivik.warmweather.home;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shrinks pages as they slide away: scale is 1 at the center and mMinScale one page or more away.
 * The pivot moves toward the edge nearest the centered page.
 */
public class ZoomPageTransformer implements ViewPager2.PageTransformer {
    public final float mMinScale;

    public ZoomPageTransformer(float minScale) {
        this.mMinScale = minScale;
    }

    @Override
    public void transformPage(View view, float position) {
        int pageW = view.getWidth();

        // Pivots are reset on every call because the same views are reused for different
        // positions.
        view.setPivotY(view.getHeight() / 2f);
        view.setPivotX(pageW / 2f);

        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
            view.setPivotX(pageW);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            if (position < 0) { // [-1, 0)
                // With mMinScale 0.8 and position -0.5, the scale is 0.8 + 0.2 * 0.5 = 0.9 and the
                // pivot sits at 0.75 of the width.
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 + position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                view.setPivotX(pageW * (0.5f + 0.5f * (-position)));
            } else { // [0, 1]
                float scaleFactor = mMinScale + (1 - mMinScale) * (1 - position);
                view.setScaleX(scaleFactor);
                view.setScaleY(scaleFactor);
                // The pivot slides from the center (position 0) to the left edge (position 1). At
                // position 0.5 it is a quarter of the width.
                view.setPivotX(pageW * (0.5f * (1 - position)));
            }
            // Scale the page down (between [minScale,1])

        } else { // (1, +Infinity]
            // This page is way off-screen to the right.
            view.setPivotX(0);
            view.setScaleX(mMinScale);
            view.setScaleY(mMinScale);
        }
    }
}
