/*
 * Drives the weather background's colour change. On each animator frame it blends the old weather
 * type's two gradient colours toward the new type's colours and applies the gradient again as the
 * root background. The from and to codes are read from the view on every frame.
 */
package com.quarivik.warmweather.home

import android.animation.ValueAnimator
import android.content.Context
import androidx.core.content.ContextCompat
import com.oh.app.main.home.view.WeatherBgView

class WeatherBgAnimListener(private val view: WeatherBgView, private val context: Context) : ValueAnimator.AnimatorUpdateListener{         // argb 颜色渐变
    private fun colors(valueAnimator: ValueAnimator): IntArray {
        val fromColor = view.fromCode
        val toColor = view.toCode
        val fromColors = WeatherColors.getColorsByWeatherType(fromColor)
        val toColors = WeatherColors.getColorsByWeatherType(toColor)
        val colors = intArrayOf(
            ContextCompat.getColor(context, fromColors.startColor),
            ContextCompat.getColor(context, fromColors.endColor)
        )
        val toColorStart = ContextCompat.getColor(context, toColors.startColor)
        val toColorEnd = ContextCompat.getColor(context, toColors.endColor)
        // Both stops move by the same fraction. At 0.25, for example, each stop is a quarter of
        // the way from the old colour to the new one, channel by channel in ARGB.
        colors[0] = view.evaluator.evaluate(valueAnimator.animatedFraction, colors[0], toColorStart) as Int
        colors[1] = view.evaluator.evaluate(valueAnimator.animatedFraction, colors[1], toColorEnd) as Int
        return colors
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        view.gradient.setColors(colors(valueAnimator))
        view.binding.root.background = view.gradient
    }

}
