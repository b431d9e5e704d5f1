/*
 * Scales a CenterView in a repeating breathing pulse, driven by an animator's integer value.
 * Nothing changes while breathing is off, and quiet breathing holds the scale at 1.116.
 */
package com.quarivik.warmweather.home

import android.animation.ValueAnimator
import com.oh.app.modules.clean.center.clean.CenterView

class CenterScaleListener(private val centerView : CenterView) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (!centerView.breathEnabled) return
        val scale: Float
        if (centerView.quietBreath) {
            scale = 1.116f
        } else {
            // The animator must produce Int values, or this cast throws.
            val value = animation.animatedValue as Int
            // The scale is piecewise linear over 0 to 3300. It eases from 1.116 to 1.092 at 1100,
            // rises to 1.212 at 1800 and returns to 1.116 at 3300. For example, 550 gives 1.116 -
            // 0.012 = 1.104.
            scale = if (value <= 1100) {
                1.116f + (value.toFloat() * (1.0920001f - 1.116f) / 1100.0f)
            } else if (value <= 1800) {
                1.0920001f + ((value - 1100.0f) * (1.212f - 1.0920001f) / 700.0f)
            } else {
                1.212f + ((value - 1800.0f) * (1.116f - 1.212f) / 1500.0f)
            }
        }
        centerView.scaleX = scale
        centerView.scaleY = scale
    }


}
