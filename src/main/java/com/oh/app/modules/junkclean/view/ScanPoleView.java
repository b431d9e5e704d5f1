/*
 * Animates progress from 0 to 1 over 1500 ms and redraws a vertical pole at that fraction of the
 * width on every frame. When the animation ends, a ScanPoleAnimationTask is posted to this view
 * instead of running inside the animator's end listener.
 */
package com.oh.app.modules.junkclean.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.warmweather.home.ScanPoleAnimationTask;

/** The cleaning sweep: a pole crosses the view once in 1.5 s, then the callback is told. */
public final class ScanPoleView extends View {
    public Callback callback;
    /**
     * The sweep's fraction from 0 to 1, written by the animator's update listener and read by
     * onDraw.
     */
    public float progress;
    private final Paint paint = new Paint();

    public interface Callback {
        void onFinish();
    }

    public ScanPoleView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        paint.setColor(0xFF43A047);
    }

    public final void start() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1500L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                post(new ScanPoleAnimationTask(ScanPoleView.this));
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float x = progress * getWidth();
        // The pole is 8 px wide and centred on x; for example, at progress 0.5 on a 600 px wide
        // view it spans 296 to 304.
        canvas.drawRect(x - 4f, 0f, x + 4f, getHeight(), paint);
    }
}
