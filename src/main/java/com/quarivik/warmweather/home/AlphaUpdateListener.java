/*
 * On each animation frame, sets the activity's rootView alpha to the animator's value. The
 * animator must produce Float values, as ofFloat does, or the cast fails.
 */
package com.quarivik.warmweather.home;

import android.animation.ValueAnimator;

import com.oh.app.modules.cpucooler.CpuScanActivity;

/** Fades the CPU scan screen with the animator's value. */
public final class AlphaUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final CpuScanActivity activity;

    public AlphaUpdateListener(CpuScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        this.activity.rootView.setAlpha((Float) animator.getAnimatedValue());
    }
}
