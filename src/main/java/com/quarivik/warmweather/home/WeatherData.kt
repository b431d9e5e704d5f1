/*
 * Holds one region's forecasts, indexes, air quality, sun and moon items, lunar date and driving
 * limits as mutable public fields. The TTS reader takes days2Forecast entries 0 and 1 as today and
 * tomorrow. CityWeather is the same class under another name.
 */
package com.quarivik.warmweather.home

/** Everything the app knows of one region's weather, built by WeatherRepository.loadForecasts. */
class WeatherData(
    @JvmField var days2Forecast: ArrayList<DayForecast>,
    @JvmField var hourlyForecast: ArrayList<HourlyForecast>,
    @JvmField var days15Forecast: ArrayList<DailyForecast>,
    @JvmField var days40Forecast: ArrayList<DailyWeather>,
    @JvmField var lifeIndexes: ArrayList<LifeIndexData>,
    @JvmField var aqi: AqiData,
    @JvmField var sunItems: ArrayList<SunItem>,
    @JvmField var moonItems: ArrayList<MoonItem>,
    @JvmField var lunar: ChineseCalendar,
    @JvmField var carLimits: ArrayList<DrivingRestriction>
) {
    /** Filled by WeatherRepository.processForecastData when the realtime and alarm data both have the region. */
    @JvmField
    var currentWeather: CurrentWeather? = null
    /**
     * Starts as an empty list rather than null.
     */
    @JvmField
    var alarms: ArrayList<AlarmInfo> = ArrayList()
}

typealias CityWeather = WeatherData
