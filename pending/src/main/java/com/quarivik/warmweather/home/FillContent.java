package com.quarivik.warmweather.home;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the union of the path contents that follow it, using an animated color and opacity plus an
 * optional color filter.
 */
public class FillContent  implements DrawingContent, BaseKeyframeAnimation.AnimationListener, KeyPathElement {
    public final Path path = new Path();
    public final Paint paint = new LPaint(Paint.ANTI_ALIAS_FLAG);
    public final BaseKeyframeAnimation<Integer, Integer> colorAnimation;
    public final BaseKeyframeAnimation<Integer, Integer> opacityAnimation;
    @Nullable
    public BaseKeyframeAnimation<ColorFilter, ColorFilter> colorFilterAnimation;

    public final BaseLayer layer;
    public final List<PathContent> pathContents = new ArrayList<>();
    public final String contentName;
    public final LottieDrawable lottieDrawable;
    public final boolean hidden;

    public FillContent(
            final LottieDrawable lottieDrawable, final BaseLayer layer, final ShapeFill fill) {
        this.layer = layer;
        this.contentName = fill.name;
        this.hidden = fill.hidden;
        this.lottieDrawable = lottieDrawable;

        // Without both color and opacity, the constructor returns before setting the fill type or
        // registering any animation with the layer.
        if (fill.color == null || fill.opacity == null) {
            colorAnimation = null;
            opacityAnimation = null;
            return;
        }

        path.setFillType(fill.fillType);

        colorAnimation = fill.color.createAnimation();
        // The listener invalidates the drawable whenever the value changes, and registering the
        // animation with the layer lets the layer drive its progress.
        colorAnimation.listeners.add(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = fill.opacity.createAnimation();
        opacityAnimation.listeners.add(this);
        layer.addAnimation(opacityAnimation);
    }

    @Override
    public void onValueChanged() {
        lottieDrawable.invalidateSelf();
    }

    @Override
    public void setContents(List<Content> contentsBefore, List<Content> contentsAfter) {
        // Only contents after this fill are collected, in order. Each call appends to the list
        // without clearing it.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = contentsAfter.get(i);
            if ((content instanceof PathContent)) {
                pathContents.add((PathContent) content);
            }
        }
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        if (hidden) {
            return;
        }
        ColorKeyframeAnimation colorKeyframeAnimation = (ColorKeyframeAnimation) colorAnimation;
        paint.setColor(colorKeyframeAnimation.getIntValue(
                colorKeyframeAnimation.getCurrentKeyframe(), colorKeyframeAnimation.getInterpolatedCurrentKeyframeProgress()));
        // Combines parentAlpha (0–255) with opacity as a percentage (0–100). For example, 255 and
        // 50 give 127.5, which truncates to 127.
        int alpha = (int) ((parentAlpha / 255f *

                opacityAnimation
                        .getValue() / 100f) * 255);
        // The clamp keeps alpha inside the paint's 0–255 range when a callback supplies opacity
        // below 0 or above 100.
        paint.setAlpha(MiscUtils.clamp(alpha, 0, 255));

        if (colorFilterAnimation != null) {
            paint.setColorFilter(colorFilterAnimation.getValue());
        }

        // The shared path is rebuilt on every call so earlier frames' geometry does not
        // accumulate. parentMatrix is applied as each child path is added.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        canvas.drawPath(path, paint);
        L.endSection("FillContent#draw");
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        // Reuses the same path field as draw. That is harmless because draw resets the path before
        // use.
        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }

        path.computeBounds(outBounds, false);
        // Expand the bounds by 1 on each side.
        outBounds.set(
                outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    @Override
    public String getName() {
        return contentName;
    }

    @Override
    public <T> void addValueCallback(
            T property, @Nullable LottieValueCallback<T> callback) {
        if (property == LottieProperty.COLOR) {
            colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.OPACITY) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is removed from the layer so the layer does not keep
            // advancing a replaced one. A null callback leaves no filter animation.
            if (colorFilterAnimation != null) {
                layer.animations.remove(colorFilterAnimation);
            }

            if (callback == null) {
                colorFilterAnimation = null;
            } else {
                ValueCallbackKeyframeAnimation<ColorFilter, ColorFilter> filterAnimation =
                        new ValueCallbackKeyframeAnimation<>((LottieValueCallback<ColorFilter>) callback, null);
                this.colorFilterAnimation = filterAnimation;
                colorFilterAnimation.listeners.add(this);
                layer.addAnimation(colorFilterAnimation);
            }
        }
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, List<KeyPath> accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }
}
