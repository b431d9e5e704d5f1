/*
 * Starts a second animator once the one it listens to ends, chaining the scan's progress animation
 * into its fade-out.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public final class ScanEndListener extends AnimatorListenerAdapter {

    public final ValueAnimator animator;

    public ScanEndListener(final ValueAnimator animator) {
        this.animator = animator;
    }

    /**
     * AnimatorListenerAdapter also calls onAnimationEnd after a cancel, so a cancelled first
     * animation still starts the chained one.
     */
    @Override
    public void onAnimationEnd(final Animator animation) {
        animator.start();
    }
}
