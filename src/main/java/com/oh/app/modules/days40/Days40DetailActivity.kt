/*
 * Gives the 40-day screen a shared base; @JvmField makes the rain kinds a plain static field that
 * Java code can read too.
 */
package com.oh.app.modules.days40

import com.quarivik.warmweather.home.BaseActivity
import com.quarivik.warmweather.home.WeatherType

/** Base of the 40-day detail screen; holds the weather kinds counted as rain days. */
open class Days40DetailActivity : BaseActivity() {
    companion object {
        @JvmField
        val rainWeatherCodes: Array<WeatherType> = arrayOf(WeatherType.LIGHT_RAIN, WeatherType.MODERATE_RAIN, WeatherType.HEAVY_RAIN)
    }
}
