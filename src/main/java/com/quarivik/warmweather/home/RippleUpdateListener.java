/*
 * Maps one animator tick onto one of a RippleView's three rings: the animated integer sets that
 * ring's alpha and rebuilds its path, then the view is invalidated so it redraws.
 */
package com.quarivik.warmweather.home;

import android.animation.ValueAnimator;
import android.graphics.Path;

import com.oh.app.modules.clean.center.clean.RippleView;

/** Drives one ring of the ripple (0, 1 or 2): its alpha and its band for the animator's value. */
public final class RippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int ring;
    public final RippleView view;

    public RippleUpdateListener(int ring, RippleView view) {
        this.ring = ring;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animator) {
        int value = (Integer) animator.getAnimatedValue();
        int alpha = RippleView.alphaForProgress(this.view, value);
        Path path;
        // Rings 0 and 1 pick the first two rings; any other ring number falls through to the
        // third.
        if (this.ring == 0) {
            this.view.ring1Alpha = alpha;
            path = this.view.ring1Path;
        } else if (this.ring == 1) {
            this.view.ring2Alpha = alpha;
            path = this.view.ring2Path;
        } else {
            this.view.ring3Alpha = alpha;
            path = this.view.ring3Path;
        }
        // The value is scaled to a fraction of 5900, so a value of 2950 builds the ring at 0.5.
        RippleView.buildRing(this.view, (float) value / 5900f, path);
        this.view.invalidate();
    }
}
