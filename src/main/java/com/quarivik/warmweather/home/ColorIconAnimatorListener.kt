/*
 * Moves a ColorIconView toward a fixed target color on every animator frame. The animated fraction
 * blends the view's current color with the target, and the result goes into the view's paint
 * before a redraw is requested.
 */
package com.quarivik.warmweather.home

import android.animation.ValueAnimator
import com.oh.app.modules.clean.center.clean.ColorIconView

/**
 * Listener class for color icon animation
 */
class ColorIconAnimatorListener(icon: ColorIconView, targetColor: Int) : ValueAnimator.AnimatorUpdateListener {

    private val colorIconView = icon
    private val targetColor = targetColor

    /**
     * The blend starts from the color written on the previous frame, not from a fixed start color,
     * so each frame's step compounds.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // 更新图标颜色
        colorIconView.currentColor = colorIconView.argbEvaluator.evaluate(
            valueAnimator.animatedValue as Float, colorIconView.currentColor,
            targetColor
        ) as Int
        colorIconView.paint.color = colorIconView.currentColor
        colorIconView.postInvalidate()
    }
}
