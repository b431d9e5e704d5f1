/*
 * Forwards each frame's animated fraction, which always runs 0 to 1 whatever values the animator
 * was built with, to the scan progress bar.
 */
package com.oh.app.modules.wifisecurity;

import android.animation.ValueAnimator;

import com.oh.app.modules.wifisecurity.view.ScanProgressBar;

public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ScanProgressBar progressBar;

    public ProgressUpdateListener(final ScanProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    @Override
    public final void onAnimationUpdate(final ValueAnimator it) {
        // The fraction is used rather than the animated value, so the scan animator's 0 to 8000
        // range still maps to progress 0 to 1.
        final float value = it.getAnimatedFraction();
        progressBar.setProgress(value);
    }
}
