/*
 * Drives the breathing cycle of a CenterView from its animator. When an animation starts or ends,
 * breathing is enabled only while the view is not scanning. On start the view's breath listener is
 * also notified. On end the next breath is scheduled 3.1 seconds later, unless the view is pressed
 * by then.
 */
package com.quarivik.warmweather.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.oh.app.modules.clean.center.clean.CenterView;

public final class CenterAnimatorListener extends AnimatorListenerAdapter {
    public final CenterView centerView;

    public CenterAnimatorListener(CenterView centerView) {
        this.centerView = centerView;
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationStart(Animator animator) {
        this.centerView.breathEnabled = !this.centerView.scanning;
        CenterView.BreathListener breathListener = this.centerView.breathListener;
        if (breathListener != null) {
            breathListener.onBreath();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter
    public void onAnimationEnd(Animator animator) {
        this.centerView.breathEnabled = !this.centerView.scanning;
        // Passing null clears every pending callback and message on the view's handler, so a new
        // end replaces any restart still queued from an earlier one.
        this.centerView.handler.removeCallbacksAndMessages(null);
        this.centerView.handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                // Checked when the delay elapses, not when it is scheduled, so a press during the
                // wait cancels this restart.
                if (!CenterAnimatorListener.this.centerView.pressed) {
                    CenterAnimatorListener.this.centerView.startBreath();
                }
            }
        }, 3100);
    }
}
