/*
 * Hosts a tappable centre badge made of a hexagon image pair, a colour icon and two labels.
 * breathAnimator runs while idle. A press cancels it and animates the scale to 1.068; a release
 * schedules a bounce to 1.116 and a breath restart. An accepted click calls
 * ActionListener.onAction after a delay. Touch handling, DelayedTask and the handler share the
 * pressed flag, so a restart posted on release is skipped if the badge is pressed again before it
 * runs. applyTheme switches the icon, text colours and hexagon images between a red set and a
 * green set.
 */
package com.oh.app.modules.clean.center.clean;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import com.quarivik.warmweather.home.CenterAnimatorListener;
import com.quarivik.warmweather.home.CenterScaleListener;
import com.quarivik.warmweather.home.ColorIconAnimatorListener;
import com.quarivik.warmweather.home.MathUtil;
import com.quarivik.warmweather.home.NullChecks;
import com.oh.app.R;

public final class CenterView extends ConstraintLayout {
    /**
     * Wall-clock time of the last accepted click; another is accepted only more than 1000 ms
     * later, so rapid taps call onAction at most once per second.
     */
    public long lastClickTime;
    /**
     * True between a handled down and the matching up or cancel. It keeps a second down from
     * cancelling breathing again, and the delayed restart reads it to skip restarting while the
     * badge is held.
     */
    public boolean pressed;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the view. Only the breath-restart task goes through it, so clearing it leaves the
     * bounce and action tasks, posted on the view itself, in place.
     */
    public final Handler handler;
    /**
     * Time of the latest down event; on release it gives how much of the 100 ms press animation is
     * left.
     */
    public long pressTime;
    public BreathListener breathListener;
    public boolean breathEnabled;
    public ActionListener actionListener;
    public boolean quietBreath;
    public boolean scanning;
    public AppCompatImageView decorateView;
    public AppCompatImageView decorateViewUp;
    public ColorIconView smallIconView;
    public TextView titleLabel;
    public TextView subtitleLabel;
    public ValueAnimator breathAnimator;

    public CenterView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.handler = new Handler();
        this.breathEnabled = true;
        // attachToRoot is true, so the returned view is this layout and the lookups below search
        // its newly inflated children.
        View view = LayoutInflater.from(context).inflate(R.layout.main_home_clean_center_view, this, true);
        View found = view.findViewById(R.id.background_up_image_view);
        NullChecks.requireNotNullValue(found, "view.findViewById(R.id.background_up_image_view)");
        this.decorateViewUp = (AppCompatImageView)found;
        found = view.findViewById(R.id.background_image_view);
        NullChecks.requireNotNullValue(found, "view.findViewById(R.id.background_image_view)");
        this.decorateView = (AppCompatImageView)found;
        found = view.findViewById(R.id.little_icon_view);
        NullChecks.requireNotNullValue(found, "view.findViewById(R.id.little_icon_view)");
        this.smallIconView = (ColorIconView)found;
        found = view.findViewById(R.id.title_label);
        NullChecks.requireNotNullValue(found, "view.findViewById(R.id.title_label)");
        this.titleLabel = (TextView)found;
        found = view.findViewById(R.id.subtitle_label);
        NullChecks.requireNotNullValue(found, "view.findViewById(R.id.subtitle_label)");
        this.subtitleLabel = (TextView)found;
        // Starting scale before any touch; a press animates up to 1.068 and a release to 1.116.
        this.setScaleX(0.6672F);
        this.setScaleY(0.6672F);
        // Integer values 0 to 3300 over 660 ms; the animator is only configured here and is
        // started by startBreath.
        ValueAnimator created = ValueAnimator.ofInt(0, 3300);
        NullChecks.requireNotNullValue(created, "ValueAnimator.ofInt(0, 3300)");
        this.breathAnimator = created;
        ValueAnimator animator = this.breathAnimator;
        if (animator == null) {
            NullChecks.throwUninitialized("breathAnimator");
        }

        animator.addUpdateListener(new CenterScaleListener(this));
        animator = this.breathAnimator;
        if (animator == null) {
            NullChecks.throwUninitialized("breathAnimator");
        }

        animator.setDuration(660L);
        animator = this.breathAnimator;
        if (animator == null) {
            NullChecks.throwUninitialized("breathAnimator");
        }

        MathUtil.repeatInfinitely(animator);
        animator = this.breathAnimator;
        if (animator == null) {
            NullChecks.throwUninitialized("breathAnimator");
        }

        animator.addListener(new CenterAnimatorListener(this));
    }

    /**
     * Picks the red set when red is true and the green set otherwise. With animated, the icon
     * colour changes over 160 ms with a linear interpolator through ColorIconAnimatorListener.
     * Without it, the colour and paint are set directly and a redraw is queued. The labels and
     * images always change at once.
     */
    public final void applyTheme(boolean red, boolean animated) {
        ColorIconView iconView = this.smallIconView;
        if (iconView == null) {
            NullChecks.throwUninitialized("smallIconView");
        }

        int newColor = red ? iconView.redColor : iconView.greenColor;
        if (animated) {
            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0.0F, 1.0F);
            NullChecks.requireNotNullValue(valueAnimator, "valueAnimator");
            valueAnimator.setDuration(160L);
            valueAnimator.setInterpolator(new LinearInterpolator());
            valueAnimator.addUpdateListener(new ColorIconAnimatorListener(iconView, newColor));
            valueAnimator.start();
        } else {
            iconView.currentColor = newColor;
            iconView.paint.setColor(newColor);
            // postInvalidate queues the redraw and may also be called from a non-UI thread.
            iconView.postInvalidate();
        }

        TextView label = this.titleLabel;
        if (red) {
            if (label == null) {
                NullChecks.throwUninitialized("titleLabel");
            }

            label.setTextColor(ContextCompat.getColor(this.getContext(), R.color.main_scan_view_title_red));
            label = this.subtitleLabel;
            if (label == null) {
                NullChecks.throwUninitialized("subtitleLabel");
            }

            label.setTextColor(ContextCompat.getColor(this.getContext(), R.color.main_scan_view_subtitle_red));
        } else {
            if (label == null) {
                NullChecks.throwUninitialized("titleLabel");
            }

            label.setTextColor(ContextCompat.getColor(this.getContext(), R.color.main_scan_view_title_green));
            label = this.subtitleLabel;
            if (label == null) {
                NullChecks.throwUninitialized("subtitleLabel");
            }

            label.setTextColor(ContextCompat.getColor(this.getContext(), R.color.main_scan_view_subtitle_green));
        }

        AppCompatImageView imageView;
        if (red) {
            imageView = this.decorateView;
            if (imageView == null) {
                NullChecks.throwUninitialized("decorateView");
            }

            imageView.setImageResource(R.drawable.main_center_hexagon_red);
            imageView = this.decorateViewUp;
            if (imageView == null) {
                NullChecks.throwUninitialized("decorateViewUp");
            }

            imageView.setImageResource(R.drawable.main_center_hexagon_red_up);
        } else {
            imageView = this.decorateView;
            if (imageView == null) {
                NullChecks.throwUninitialized("decorateView");
            }

            imageView.setImageResource(R.drawable.main_center_hexagon_green);
            imageView = this.decorateViewUp;
            if (imageView == null) {
                NullChecks.throwUninitialized("decorateViewUp");
            }

            imageView.setImageResource(R.drawable.main_center_hexagon_green_up);
        }

    }

    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        long delay;
        boolean inside;
        if (event != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.pressTime = System.currentTimeMillis();
                    // A repeated down while already pressed only refreshes pressTime, so
                    // cancelling and the grow animation happen once per press.
                    if (!this.pressed) {
                        this.pressed = true;
                        ValueAnimator animator = this.breathAnimator;
                        if (animator == null) {
                            NullChecks.throwUninitialized("breathAnimator");
                        }

                        animator.cancel();
                        ViewCompat.animate(this).setDuration(100L).scaleX(1.0680001F).start();
                        ViewCompat.animate(this).setDuration(100L).scaleY(1.0680001F).start();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (this.pressed) {
                        this.pressed = false;
                        delay = System.currentTimeMillis() - this.pressTime;
                        // delay is 100 ms minus the time held, so the bounce waits for the press
                        // animation to finish. Held 30 ms gives 70, so the bounce is posted 70 ms
                        // later. Held 150 ms gives -50, which is outside 1..99, so it runs at
                        // once. Released in the same millisecond gives 100, also outside the
                        // range, so it runs at once as well.
                        delay = 100L - delay;
                        boolean fullInterval = 1L > delay || 99 < delay;
                        this.postDelayed((Runnable)(new DelayedTask(0, this)), fullInterval ? 0L : delay);
                        // Clearing earlier tasks first leaves one pending restart, 3100 ms after
                        // the latest release; DelayedTask type 1 still skips it if a new press has
                        // begun.
                        this.handler.removeCallbacksAndMessages((Object)null);
                        this.handler.postDelayed((Runnable)(new DelayedTask(1, this)), 3100L);
                    }

                    // This check runs on every up or cancel, whether or not the press branch ran,
                    // but only an up inside the bounds counts as a click.
                    if (System.currentTimeMillis() - this.lastClickTime > 1000) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            inside = false;
                            // Event coordinates are relative to this view, so the bounds are
                            // 0..width and 0..height inclusive; a release after dragging off the
                            // badge is not a click.
                            if (event.getX() >= (float)0 && event.getX() <= (float)this.getWidth() && event.getY() >= (float)0 && event.getY() <= (float)this.getHeight()) {
                                inside = true;
                            }

                            if (inside) {
                                this.lastClickTime = System.currentTimeMillis();
                                // onAction runs 120 ms later through DelayedTask type 2, and only
                                // if a listener is set at that moment.
                                this.postDelayed((Runnable)(new DelayedTask(2, this)), 120L);
                            }
                        }
                    }
            }
        }

        // Every event is consumed, including null and move events, so the view keeps receiving the
        // rest of each gesture.
        return true;
    }

    /**
     * Leaving the window stops breathing and drops the pending restart; CleanViewModel starts it
     * again when attached. The animator goes first, since its end listener posts a restart.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.breathAnimator.cancel();
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    public final void setBreathListener(BreathListener listener) {
        this.breathListener = listener;
    }

    public final void setQuietBreath(boolean quietBreath) {
        this.quietBreath = quietBreath;
    }

    public final void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /**
     * Starts breathAnimator only when it is not already started, so a call during a running cycle
     * does not send it back to 0.
     */
    public final void startBreath() {
        ValueAnimator animator = this.breathAnimator;
        if (animator == null) {
            NullChecks.throwUninitialized("breathAnimator");
        }

        if (!animator.isStarted()) {
            animator = this.breathAnimator;
            if (animator == null) {
                NullChecks.throwUninitialized("breathAnimator");
            }

            animator.start();
        }

    }

    /**
     * Its onAction is invoked on the UI thread, 120 ms after an accepted click.
     */
    public interface ActionListener {
        void onAction();
    }

    public interface BreathListener {
        void onBreath();
    }
}
