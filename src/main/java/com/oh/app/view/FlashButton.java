/*
 * Animates its own scale from 1 to 1.06 and back for each pulse, applying each value to both X and
 * Y about the view's pivot. startFlash replaces any running animator, so a second call restarts
 * the pulses instead of overlapping them.
 */
package com.oh.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** A button that pulses (grows and shrinks) a given number of times to draw the eye. */
public class FlashButton extends AppCompatButton {
    public int repeatCount;
    public ValueAnimator flashAnimator;

    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    /** Pulses repeatCount times, 600 ms each. */
    public void startFlash() {
        if (flashAnimator != null) {
            flashAnimator.cancel();
        }
        flashAnimator = ValueAnimator.ofFloat(1f, 1.06f, 1f);
        flashAnimator.setDuration(600L);
        // ValueAnimator plays 1 + its repeat count times, so this gives repeatCount pulses. For
        // example, 3 gives 1 + 2 = 3 runs, and 0 or a negative count still gives one.
        flashAnimator.setRepeatCount(Math.max(0, repeatCount - 1));
        flashAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At its widest, 1.06, a 100 px button reaches 106 px.
                float scale = (Float) animation.getAnimatedValue();
                setScaleX(scale);
                setScaleY(scale);
            }
        });
        flashAnimator.start();
    }
}
