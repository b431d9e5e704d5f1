/*
 * When the animation ends, posts a runnable to the ripple view that lowers its spareAlpha by one,
 * so the change runs on the view's UI thread after the current callback returns.
 */
package com.quarivik.warmweather.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.clean.center.clean.RippleView;

public final class RippleAnimationListener extends AnimatorListenerAdapter {
    public final RippleView rippleView;

    public RippleAnimationListener(RippleView rippleView) {
        super();
        this.rippleView = rippleView;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        rippleView.post(new Runnable() {
            @Override
            public final void run() {
                rippleView.spareAlpha = rippleView.spareAlpha - 1;
            }

        });
    }
}
