/*
 * Animator and string helpers.
 */
package com.quarivik.warmweather.home;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/** Small helpers the compiled code calls. */
public final class CommonHelpers {
    private CommonHelpers() {
    }

    public static void setupAnimator(ValueAnimator animator) {
        // Linear timing makes the animated value advance at a constant rate.
        animator.setInterpolator(new LinearInterpolator());
    }

    public static String concat(StringBuilder builder, String first, String second) {
        // Appends to the passed builder, so earlier contents stay: a builder holding "a", given
        // "b" and "c", returns "abc".
        return builder.append(first).append(second).toString();
    }
}
