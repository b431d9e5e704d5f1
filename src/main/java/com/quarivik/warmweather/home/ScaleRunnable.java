/*
 * Scales the root row of a ConstellationRatingView. Mode 0 shrinks it to 60 percent and mode 1
 * restores full size, both anchored at the left edge and vertical middle; view must be a
 * ConstellationRatingView.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;

import com.oh.app.modules.constellation.ConstellationRatingView;

public final class ScaleRunnable implements Runnable {
    public final int mode;
    public final Object view;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                final LinearLayout root = ((ConstellationRatingView) view).binding.root;
                NullChecks.checkValueNotNull(root, "binding.root");
                root.setPivotX(0.0F);
                ((ConstellationRatingView) view).binding.root.setPivotY(((ConstellationRatingView) view).binding.root.getHeight() / 2.0F);
                ((ConstellationRatingView) view).binding.root.setScaleX(0.6F);
                ((ConstellationRatingView) view).binding.root.setScaleY(0.6F);
                break;
            }
            case 1: {
                final LinearLayout root = ((ConstellationRatingView) view).binding.root;
                NullChecks.checkValueNotNull(root, "binding.root");
                root.setPivotX(0.0F);
                ((ConstellationRatingView) view).binding.root.setPivotY(((ConstellationRatingView) view).binding.root.getHeight() / 2.0F);
                ((ConstellationRatingView) view).binding.root.setScaleX(1.0F);
                ((ConstellationRatingView) view).binding.root.setScaleY(1.0F);
                break;
            }
            // Other modes throw NullPointerException.
            default: {
                throw null;
            }
        }
    }

    public ScaleRunnable(int mode, Object view) {
        this.mode = mode;
        this.view = view;
    }
}
