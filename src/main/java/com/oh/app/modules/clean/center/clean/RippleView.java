/*
 * Draws up to three white, filled hexagon rings whose size and opacity follow progress values.
 * onSizeChanged builds the base hexagon, fits it to the view and works out the ring inset.
 * buildRing turns a progress into an outer-minus-inner ring path, and alphaForProgress turns an
 * animator value into an opacity. onDraw fills each ring whose alpha is above 0. Three animators
 * share the range 0..5900 and start 0, 460 and 920 ms apart; each gets an update listener tagged
 * 0, 1 or 2.
 */
package com.oh.app.modules.clean.center.clean;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.quarivik.warmweather.home.MathUtil;
import com.quarivik.warmweather.home.NullChecks;
import com.quarivik.warmweather.home.RippleAnimationListener;
import com.quarivik.warmweather.home.RippleUpdateListener;
import com.quarivik.warmweather.home.ScreenUtils;

public final class RippleView extends View {
    /**
     * Computed once when the class loads; onSizeChanged turns it into inset, a fraction of half
     * the view width.
     */
    public static final float strokeWidth = (float)ScreenUtils.dp2px(1.7F);
    public final Path basePath = new Path();
    public final Paint paint = new Paint();
    public final Path scaledPath = new Path();
    /**
     * scaleMatrix and scaledPath are scratch objects that every buildRing call reuses, so
     * buildRing calls must not overlap across threads.
     */
    public final Matrix scaleMatrix = new Matrix();
    /**
     * Holds 0.01 only until the first size change replaces it.
     */
    public float inset = 0.01F;
    public final Path ring1Path = new Path();
    public final Path ring2Path = new Path();
    public final Path ring3Path = new Path();
    public int ring1Alpha;
    public int ring2Alpha;
    public int ring3Alpha;
    public int spareAlpha;
    public ValueAnimator breath1Animator;
    public ValueAnimator breath2Animator;
    public ValueAnimator breath3Animator;


    /**
     * Scales the base hexagon about the view centre by progress times 0.9342859 plus the same
     * amount, writing it into path. It then appends a copy shrunk by inset more; with even-odd
     * fill the overlap becomes a hole, leaving a ring. Progress 0 gives a scale of about 0.934 and
     * progress 1 about 1.869.
     */
    public static void buildRing(RippleView view, float progress, Path path) {
        float scale = progress * 0.9342859F + 0.9342859F;
        Matrix matrix = view.scaleMatrix;
        float centerX = (float)view.getWidth() / 2.0F;
        int viewHeight = view.getHeight();
        byte divisor = 2;
        matrix.setScale(scale, scale, centerX, (float)viewHeight / (float)divisor);
        // transform with a destination replaces path's previous contents, so each call rebuilds
        // the ring from scratch.
        view.basePath.transform(view.scaleMatrix, path);
        matrix = view.scaleMatrix;
        centerX = (float)view.getWidth() / 2.0F;
        divisor = 2;
        matrix.setScale(scale - view.inset, scale - view.inset, centerX, (float)view.getHeight() / (float)divisor);
        view.basePath.transform(view.scaleMatrix, view.scaledPath);
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addPath(view.scaledPath);
    }

    /**
     * Rises linearly from 0 to 89 over progress 0..2400, then falls back over the next 3500 and
     * reaches 0 at 5900, the animators' end value. Progress 1200 gives 89 * 0.5 = 44.5, truncated
     * to 44. Progress 4150 gives 1 - 1750/3500 = 0.5, which is also 44.
     */
    public static int alphaForProgress(RippleView view, int progress) {
        int result;
        if (progress <= 2400) {
            float alpha = (float)progress / 2400.0F;
            result = (int)((float)89 * alpha);
        } else {
            float quietAlpha = (float)progress - 2400.0F;
            float alpha = 1.0F - quietAlpha / 3500.0F;
            result = (int)((float)89 * alpha);
        }

        return result;
    }

    
    public RippleView(Context context,  AttributeSet attributeSet) {
        super(context, attributeSet);
        this.paint.setAntiAlias(true);
        this.paint.setColor(-1);
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        // Each animator gets this same range and a 1200 ms duration; only the start delay and the
        // index passed to RippleUpdateListener differ.
        ValueAnimator created = ValueAnimator.ofInt(0, 5900);
        NullChecks.requireNotNullValue(created, "ValueAnimator.ofInt(0, endValue)");
        this.breath1Animator = created;
        ValueAnimator animator = this.breath1Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath1Animator");
        }

        animator.setDuration(1200L);
        long startDelay = 0L;
        animator = this.breath1Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath1Animator");
        }

        animator.setStartDelay(startDelay);
        animator = this.breath1Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath1Animator");
        }

        MathUtil.repeatInfinitely(animator);
        animator = this.breath1Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath1Animator");
        }

        animator.addUpdateListener(new RippleUpdateListener(0, this));
        animator = this.breath1Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath1Animator");
        }

        animator.addListener(new RippleAnimationListener(this));
        created = ValueAnimator.ofInt(0, 5900);
        NullChecks.requireNotNullValue(created, "ValueAnimator.ofInt(0, endValue)");
        this.breath2Animator = created;
        animator = this.breath2Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath2Animator");
        }

        animator.setDuration(1200L);
        startDelay = 460L;
        animator = this.breath2Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath2Animator");
        }

        animator.setStartDelay(startDelay);
        animator = this.breath2Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath2Animator");
        }

        MathUtil.repeatInfinitely(animator);
        animator = this.breath2Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath2Animator");
        }

        animator.addUpdateListener(new RippleUpdateListener(1, this));
        animator = this.breath2Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath2Animator");
        }

        animator.addListener(new RippleAnimationListener(this));
        created = ValueAnimator.ofInt(0, 5900);
        NullChecks.requireNotNullValue(created, "ValueAnimator.ofInt(0, endValue)");
        this.breath3Animator = created;
        animator = this.breath3Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath3Animator");
        }

        animator.setDuration(1200L);
        startDelay = 920L;
        animator = this.breath3Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath3Animator");
        }

        animator.setStartDelay(startDelay);
        animator = this.breath3Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath3Animator");
        }

        MathUtil.repeatInfinitely(animator);
        animator = this.breath3Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath3Animator");
        }

        animator.addUpdateListener(new RippleUpdateListener(2, this));
        animator = this.breath3Animator;
        if (animator == null) {
            NullChecks.throwUninitialized("breath3Animator");
        }

        animator.addListener(new RippleAnimationListener(this));
    }


    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        // The hexagon outline is drawn in a 609 x 691 coordinate box. Those two numbers are reused
        // for centring below. A new size starts from an empty path.
        this.basePath.reset();
        this.basePath.moveTo(324.8F, 7.7F);
        this.basePath.lineTo(586.7F, 158.9F);
        this.basePath.cubicTo(599.4F, 166.2F, 607.2F, 179.8F, 607.2F, 194.4F);
        this.basePath.lineTo(607.2F, 496.5F);
        this.basePath.cubicTo(607.2F, 511.2F, 599.4F, 524.7F, 586.7F, 532.0F);
        this.basePath.lineTo(324.8F, 683.3F);
        this.basePath.cubicTo(312.3F, 690.5F, 296.8F, 690.5F, 284.3F, 683.3F);
        this.basePath.lineTo(22.3F, 532.1F);
        this.basePath.cubicTo(9.6F, 524.8F, 1.8F, 511.2F, 1.8F, 496.6F);
        this.basePath.lineTo(1.8F, 194.4F);
        this.basePath.cubicTo(1.8F, 179.7F, 9.6F, 166.2F, 22.3F, 158.9F);
        this.basePath.lineTo(284.2F, 7.7F);
        this.basePath.cubicTo(296.8F, 0.5F, 312.2F, 0.5F, 324.8F, 7.7F);
        this.basePath.close();
        Matrix matrix = new Matrix();
        // Width alone sets the scale: width / 609 times 0.8436 times 0.7. For width 1000 that is
        // about 0.9697, so the outline is about 590 by 670 and is shifted until its box centre
        // sits on the view centre.
        float scale = (float)width / 609.0F * 0.84360003F * 0.7F;
        matrix.setScale(scale, scale);
        float offsetX = (float)609 * scale / 2.0F;
        float offsetY = (float)691 * scale / 2.0F;
        matrix.postTranslate((float)width / 2.0F - offsetX, (float)height / 2.0F - offsetY);
        this.basePath.transform(matrix);
        // Ring thickness is a difference of scales, so dividing the stroke width by half the view
        // width makes inset shrink as the view grows. For width 1000 and a 5 px stroke, inset is
        // 0.01.
        this.inset = strokeWidth / ((float)width / 2.0F);
    }

    @Override
    public void onDraw( Canvas canvas) {
        if (canvas != null) {
            // The single paint is shared, so its alpha is set before each ring; rings at alpha 0
            // are skipped, and ring 3 is drawn last, on top.
            int alpha = this.ring1Alpha;
            if (alpha > 0) {
                this.paint.setAlpha(alpha);
                canvas.drawPath(this.ring1Path, this.paint);
            }

            alpha = this.ring2Alpha;
            if (alpha > 0) {
                this.paint.setAlpha(alpha);
                canvas.drawPath(this.ring2Path, this.paint);
            }

            alpha = this.ring3Alpha;
            if (alpha > 0) {
                this.paint.setAlpha(alpha);
                canvas.drawPath(this.ring3Path, this.paint);
            }
        }

    }

}
