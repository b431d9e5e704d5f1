/*
 * Draws a horizontal band whose vertical position follows scanAnimator; the scanning flag both
 * gates drawing and stops the animator. The view never starts scanAnimator itself: a caller sets
 * scanning to true and then starts it.
 */
package com.oh.app.modules.clean.center.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The scan sweep over the clean button: a band moving down and up again while scanning is set;
 * once it is cleared the sweep stops at its next frame.
 */
public final class ScanView extends View {
    public boolean scanning;
    public final ValueAnimator scanAnimator;
    public Listener listener;
    public float progress;
    private final Paint paint = new Paint();

    public interface Listener {
        void onScanStart();
    }

    public ScanView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setAntiAlias(true);
        // White at partial alpha, so the content underneath shows through the band.
        paint.setColor(0x66FFFFFF);
        // Goes from 0 to 1 in 1500 ms, linear, reversing without end, so one pass down and back
        // takes 3000 ms.
        scanAnimator = ValueAnimator.ofFloat(0f, 1f);
        scanAnimator.setDuration(1500L);
        scanAnimator.setInterpolator(new LinearInterpolator());
        scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
        scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // If scanning is still false at the first frame, the animator cancels itself at
                // once, so scanning must be set before start.
                if (scanning) {
                    progress = (Float) animation.getAnimatedValue();
                } else {
                    animation.cancel();
                }
                // Also redraws after a cancel, so onDraw runs with scanning false and the band
                // disappears.
                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scanning) {
            // The band is centred on progress times the height and is one twentieth of the height
            // thick; for example, with height 400 and progress 0.5 it covers y 190 to 210. At the
            // ends, half the band lies outside the view.
            float y = progress * getHeight();
            canvas.drawRect(0f, y - getHeight() / 40f, getWidth(), y + getHeight() / 40f, paint);
        }
    }
}
