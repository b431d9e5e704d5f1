package com.oh.app.modules.days40

import com.github.mikephil.charting.data.Entry
import com.quarivik.warmweather.home.DailyWeather

/** A chart point of the 40-day trend: the day index, its high, and the day it stands for. */
class WeatherEntry(x: Int, y: Float, val dayWeather: DailyWeather) : Entry(x.toFloat(), y)
