/*
 * Maps an animation fraction through a curve from (0,0) to (1,1), shaped by two control points,
 * using PathInterpolatorCompat.
 */
package com.quarivik.warmweather.home;

import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

/** An easing curve given by the cubic Bézier's two control points. */
public final class CubicBezierInterpolator implements Interpolator {
    private final Interpolator curve;

    public CubicBezierInterpolator(float x1, float y1, float x2, float y2) {
        this.curve = PathInterpolatorCompat.create(x1, y1, x2, y2);
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0 and input 1 gives 1; values in between follow the curve.
        return curve.getInterpolation(input);
    }
}
