/*
 * Keeps weather in memory per region code and talks to the remote weather service. Three load
 * functions parse JSON snapshots held in the "weather_load_config" preferences into forecast,
 * realtime and alarm maps, all keyed by region code. processForecastData then merges those maps
 * into regionWeather. init registers a receiver that repeats this load whenever new data is
 * announced, runs the load once right away, and then asks for an update of the active region.
 * Every service call goes through withService, which either uses the cached proxy or binds a new
 * one on a background thread.
 */
package com.quarivik.warmweather.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import java.io.ByteArrayInputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object WeatherRepository {
    /**
     * Cached proxy to the remote service. It is null before the first bind completes and null
     * again after ServiceDeathListener sees the binder die, which makes withService bind again.
     */
    @JvmField
    var service: WeatherService? = null
    /**
     * Each reload replaces this whole map rather than editing its entries, and getWeather reads
     * from it.
     */
    @JvmField
    var regionWeather: MutableMap<String, CityWeather> = mutableMapOf()
    /**
     * Copied from the LAST_UPDATE_TIME preference on each reload, and 0 until the first reload.
     */
    @JvmField
    var lastUpdateTime = 0L
    /**
     * BindServiceTask passes this to linkToDeath on every binder it obtains.
     */
    @JvmField
    val deathRecipient: IBinder.DeathRecipient = ServiceDeathListener
    /**
     * BindServiceTask posts bind results here and Builder posts load-finished callbacks here, so
     * both reach callers on the main thread.
     */
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * force is passed through unchanged: refreshRegion sends true, while init and Builder.load
     * send false.
     */
    fun requestUpdate(force: Boolean, regionCodes: String) {
        withService { it.refreshWeather(force, regionCodes) }
    }

    /**
     * With a cached service the callback runs at once on the caller's thread. Otherwise a new
     * thread binds, and the callback later runs on the main thread. Each call made while service
     * is null starts its own binding thread.
     */
    fun withService(callback: (WeatherService) -> Unit) {
        service?.let {
            callback(it)
        } ?: Thread(BindServiceTask(callback)).start()
    }

    /**
     * The keys come from forecastData, so a region that has realtime or alarm data but no forecast
     * entry does not appear in regionWeather.
     */
    fun processForecastData(
        realtimeData: LinkedHashMap<String, CurrentWeather>,
        forecastData: LinkedHashMap<String, CityWeather>,
        alarmData: LinkedHashMap<String, ArrayList<AlarmInfo>>
    ) {
        forecastData.keys.forEach { key ->
            val realtime = realtimeData[key] ?: return@forEach
            val alarm = alarmData[key] ?: return@forEach
            forecastData[key]?.apply {
                currentWeather = realtime
                alarms = alarm
            }
        }
        // The forecast map, now carrying realtime data and alarms, becomes the live data.
        regionWeather = forecastData
        lastUpdateTime = AppStorage.prefs("weather_load_config")
                .getLong("LAST_UPDATE_TIME", 0L)
    }

    /**
     * Each region code under "data" becomes one CityWeather. When nothing is stored, the "{}"
     * default is parsed instead.
     */
    fun loadForecasts(): LinkedHashMap<String, CityWeather> {
        val json = AppStorage.prefs("weather_load_config")
            .getString("FORECAST_DATA", "{}")
        val map =
            JsonUtils.parse(ByteArrayInputStream(json?.toByteArray(Charsets.UTF_8)))
        val data = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), "data")
        val results = LinkedHashMap<String, CityWeather>()
        for (key in data.keys) {
            if (key == null) continue
            val content = MapUtils.getBean(data, LinkedHashMap<String, Any?>(), key)

            // One parser per region is shared by the dated forecast parsers and the sun, moon,
            // lunar and driving-restriction parsing below.
            val parser = CalendarDataParser()

            val hors24Data = parserHours24ForecastData(
                MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "weather", "forecast", "hourly"))

            // The same 15Days map feeds both the two-day list and the 15-day list.
            val daily15Map = MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "weather", "forecast", "15Days")
            val days2Data = parserDays2ForecastData(parser, daily15Map)

            val days15Data = parserDays15ForecastData(parser, daily15Map)

            var days40Data = parserDays40ForecastData(parser,
                MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "weather", "forecast", "40Days"))
            // At most 40 daily entries are kept, copied out of the subList view. Example: 45
            // parsed days keep entries 0 to 39.
            val maxSize = 40
            if (days40Data.size > maxSize) {
                val limited = ArrayList(days40Data.subList(0, maxSize))
                days40Data = limited
            }

            val lifeMap = MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "weather", "lifeSuggestion")
            val lifeIndexData = parserLifeIndexData(lifeMap)

            val aqiMap = MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "aqi")
            val aqiData = parseAqiData(aqiMap)

            val sunMap = MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "sun")
            val sunData = parserSunData(parser, sunMap)

            val moonMap = MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "moon")
            val moonData = parser.parseMoonData(moonMap)

            val lunarMap = MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "chineseCalendar")
            val lunar = parser.parseLunarData(lunarMap)

            val limitsMap = MapUtils.getBean(content, LinkedHashMap<String, Any?>(), "drivingRestriction")
            val carLimits = parser.parseCarLimits(limitsMap)

            // Current weather and alarms keep their defaults; they are filled in by processForecastData
            results[key] = CityWeather(
                days2Forecast = days2Data,
                hourlyForecast = hors24Data,
                days15Forecast = days15Data,
                days40Forecast = days40Data,
                lifeIndexes = lifeIndexData,
                aqi = aqiData,
                sunItems = sunData,
                moonItems = moonData,
                lunar = lunar,
                carLimits = carLimits
            )
        }
        return results
    }

    /**
     * An entry with an empty title or desc is skipped. Each remaining key is turned into an index
     * by LifeIndex.of, and the result keeps the order of the map's keys.
     */
    private fun parserLifeIndexData(map: Map<String, Any?>): ArrayList<LifeIndexData> {
        val dataList = ArrayList<LifeIndexData>()
        for (key in map.keys) {
            val index = LifeIndex.of(key)
            val title = MapUtils.optString(map, "", key, "title")
            val desc = MapUtils.optString(map, "", key, "desc")
            if (title.isEmpty() || desc.isEmpty()) continue
            dataList.add(LifeIndexData(index, title, desc))
        }
        return dataList
    }

    /**
     * Every AQI section is built from the same aqi map, and one AqiParser supplies the day format,
     * the hour format and formatValue.
     */
    private fun parseAqiData(map: Map<String, Any?>): AqiData {
        val aqiParser = AqiParser()
        val aqiCurrent = parserRealtimeAqiData(aqiParser, map)
        val aqiHourly = parseHourlyAqiData(aqiParser, map)
        val aqiDaily = parseDailyAqiData(aqiParser, map)
        val aqiStation = parseStationAqiData(map)
        val aqiRank = parseRankAqiData(map)
        return AqiData(aqiCurrent, aqiDaily, aqiHourly, aqiStation, aqiRank)
    }

    private fun parseRankAqiData(map: Map<String, Any?>): ArrayList<RankAqi> {
        val data = ArrayList<RankAqi>()
        // Each list element must be a map. The cast is unchecked, so any other element type fails
        // with ClassCastException only when the loop reads it.
        val mapList = MapUtils.getList(map, ArrayList<Any?>(), "rank") as List<Map<String, Any?>>
        for (subMap in mapList) {
            val rankAqi = RankAqi()
            // A missing aqi is shown as "-" and other missing fields as empty strings; the parsers
            // below follow the same pattern.
            rankAqi.aqi = MapUtils.optString(subMap, "-", "aqi")
            rankAqi.cityId = MapUtils.optString(subMap, "", "cityId")
            rankAqi.cityName = MapUtils.optString(subMap, "", "cityName")
            rankAqi.cityPath = MapUtils.optString(subMap, "", "cityPath")
            data.add(rankAqi)
        }
        return data
    }

    private fun parseStationAqiData(map: Map<String, Any?>): ArrayList<StationAqi> {
        val data = ArrayList<StationAqi>()
        // The stations list is cast the same way as the rank list, so its elements must be maps
        // too.
        val mapList = MapUtils.getList(map, ArrayList<Any?>(), "stations") as List<Map<String, Any?>>
        for (subMap in mapList) {
            val stationAqi = StationAqi()
            stationAqi.aqi = MapUtils.optString(subMap, "-", "aqi")
            stationAqi.pm25 = MapUtils.optString(subMap, "", "pm25")
            stationAqi.pm10 = MapUtils.optString(subMap, "", "pm10")
            stationAqi.so2 = MapUtils.optString(subMap, "", "so2")
            stationAqi.no2 = MapUtils.optString(subMap, "", "no2")
            stationAqi.co = MapUtils.optString(subMap, "", "co")
            stationAqi.o3 = MapUtils.optString(subMap, "", "o3")
            stationAqi.stationName = MapUtils.optString(subMap, "", "stationName")
            stationAqi.latitude = MapUtils.optString(subMap, "", "latitude")
            stationAqi.longitude = MapUtils.optString(subMap, "", "longitude")
            data.add(stationAqi)
        }
        return data
    }

    private fun parseDailyAqiData(aqiParser: AqiParser, map: Map<String, Any?>): ArrayList<AqiItem> {
        val data = ArrayList<AqiItem>()
        val directData = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), "daily")
        for (key in directData.keys) {
            val subMap = MapUtils.getBean(directData, LinkedHashMap<String, Any?>(), key)
            val item = AqiItem()
            // Keys under "daily" are parsed with dayFormat. A key that fails to parse gets the
            // current time instead of being skipped.
            var date: Date = try {
                val d = aqiParser.dayFormat.parse(key)
                // parse throws rather than returning null when it fails, so the bad keys end up in
                // the catch and not in the 0 fallback.
                Date(d?.time ?: 0L)
            } catch (e: Throwable) {
                Date()
            }
            item.date = date
            item.aqi = MapUtils.optString(subMap, "-", "aqi")
            item.pm25 = MapUtils.optString(subMap, "", "pm25")
            item.pm10 = MapUtils.optString(subMap, "", "pm10")
            item.so2 = MapUtils.optString(subMap, "", "so2")
            item.no2 = MapUtils.optString(subMap, "", "no2")
            item.co = MapUtils.optString(subMap, "", "co")
            item.o3 = MapUtils.optString(subMap, "", "o3")
            data.add(item)
        }
        return data
    }

    private fun parseHourlyAqiData(aqiParser: AqiParser, map: Map<String, Any?>): ArrayList<HourlyAqi> {
        val data = ArrayList<HourlyAqi>()
        val directData = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), "hourly")
        for (key in directData.keys) {
            val subMap = MapUtils.getBean(directData, LinkedHashMap<String, Any?>(), key)
            val item = HourlyAqi()
            // Keys under "hourly" are parsed with hourFormat, with the same fallback to the
            // current time.
            var time: Date = try {
                val d = aqiParser.hourFormat.parse(key)
                Date(d?.time ?: 0L)
            } catch (e: Throwable) {
                Date()
            }
            item.time = time
            item.aqi = MapUtils.optString(subMap, "-", "aqi")
            item.pm25 = MapUtils.optString(subMap, "", "pm25")
            item.pm10 = MapUtils.optString(subMap, "", "pm10")
            item.co = MapUtils.optString(subMap, "", "co")
            item.o3 = MapUtils.optString(subMap, "", "o3")
            item.so2 = MapUtils.optString(subMap, "", "so2")
            item.no2 = MapUtils.optString(subMap, "", "no2")
            data.add(item)
        }
        return data
    }

    /**
     * Every realtime value goes through formatValue. aqi starts from "-" when it is absent, and
     * the other values start from an empty string.
     */
    private fun parserRealtimeAqiData(aqiParser: AqiParser, map: Map<String, Any?>): AqiCurrent {
        val aqiCurrent = AqiCurrent()
        var value = MapUtils.optString(map, "-", "realtime", "aqi")
        aqiCurrent.aqi = aqiParser.formatValue(value)
        value = MapUtils.optString(map, "", "realtime", "pm25")
        aqiCurrent.pm25 = aqiParser.formatValue(value)
        value = MapUtils.optString(map, "", "realtime", "pm10")
        aqiCurrent.pm10 = aqiParser.formatValue(value)
        value = MapUtils.optString(map, "", "realtime", "so2")
        aqiCurrent.so2 = aqiParser.formatValue(value)
        value = MapUtils.optString(map, "", "realtime", "no2")
        aqiCurrent.no2 = aqiParser.formatValue(value)
        value = MapUtils.optString(map, "", "realtime", "co")
        aqiCurrent.co = aqiParser.formatValue(value)
        value = MapUtils.optString(map, "", "realtime", "o3")
        aqiCurrent.o3 = aqiParser.formatValue(value)
        return aqiCurrent
    }

    /**
     * Sun entries are keyed by date, and riseTime and setTime are kept as the stored strings
     * without parsing.
     */
    private fun parserSunData(parser: CalendarDataParser, map: Map<String, Any?>): ArrayList<SunItem> {
        val items = ArrayList<SunItem>()
        for (key in map.keys) {
            var time: Date = try {
                val d = parser.dateFormat.parse(key)
                Date(d?.time ?: 0L)
            } catch (e: Throwable) {
                Date()
            }
            val subMap = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), key)
            val riseTime = MapUtils.optString(subMap, "", "riseTime")
            val setTime = MapUtils.optString(subMap, "", "setTime")
            items.add(SunItem(time, riseTime, setTime))
        }
        return items
    }

    private fun parserHours24ForecastData(map: Map<String, Any?>): ArrayList<HourlyForecast> {
        val forecast = ArrayList<HourlyForecast>()
        for (key in map.keys) {
            val subMap = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), key)
            val data = HourlyForecast()
            // A new format is made for each entry. There is no fallback date here: a key that does
            // not match this pattern makes parse throw ParseException, and that exception leaves
            // loadForecasts.
            val dataFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            val date = dataFormat.parse(key)
            val calendar = Calendar.getInstance()
            calendar.time = date
            // Only the hour of day in the default time zone is kept, without padding. Example: a
            // key ending in T07:00:00 gives "7".
            val hour = calendar[Calendar.HOUR_OF_DAY]
            data.hour = hour.toString()
            data.temperature = MapUtils.optString(subMap, "-", "temperature")
            data.airPressure = MapUtils.optString(subMap, "", "airPressure")
            data.humidity = MapUtils.optString(subMap, "", "humidity")
            data.visibility = MapUtils.optString(subMap, "", "visibility")
            data.cloudLevel = MapUtils.optString(subMap, "", "cloudLevel")
            // A missing type defaults to "0" and so becomes 0, but a non-numeric type makes toInt
            // throw.
            data.weatherType =
                WeatherType.of(
                    MapUtils.optString(subMap, "0", "weatherType", "type").toInt(),
                    MapUtils.optString(subMap, "", "weatherType", "text")
                )
            data.windDirection = MapUtils.optString(subMap, "", "wind", "direction")
            data.windLevel = MapUtils.optString(subMap, "-", "wind", "level")
            data.windSpeed = MapUtils.optString(subMap, "", "wind", "speed")
            // Without a wind level, estimate one from the wind speed
            if (data.windLevel == "-") {
                try {
                    // Example: windSpeed "36" gives 36 × 1000 / 3600 / 2 = 5.0, stored as "5".
                    // toInt truncates, so "40" gives 5.55 and "5". An empty or non-numeric speed
                    // throws NumberFormatException, which is caught.
                    val speed: Float = (data.windSpeed.toFloat() * 1000f / 3600f / 2f)
                    data.windLevel = speed.toInt().toString()
                } catch (e: Exception) {
                    // keep "-"
                }
            }
            forecast.add(data)
        }
        return forecast
    }

    /**
     * Unlike the two-day list, this keeps every entry of the 15Days map, including the first one,
     * and it also reads precip and rainfall.
     */
    private fun parserDays15ForecastData(parser: CalendarDataParser, map: Map<String, Any?>): ArrayList<DailyForecast> {
        val forecast = ArrayList<DailyForecast>()
        for (key in map.keys) {
            val subMap = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), key)
            val data = DailyForecast()
            var date: Date = try {
                val d = parser.dateFormat.parse(key)
                Date(d?.time ?: 0L)
            } catch (e: Throwable) {
                Date()
            }
            data.date = date
            data.maxTemperature = MapUtils.optString(subMap, "-", "maxTemperature")
            data.minTemperature = MapUtils.optString(subMap, "-", "minTemperature")
            data.dayWeatherType =
                WeatherType.of(
                    MapUtils.optString(subMap, "0", "dayWeatherType", "type").toInt(),
                    MapUtils.optString(subMap, "", "dayWeatherType", "text")
                )
            data.nightWeatherType =
                WeatherType.of(
                    MapUtils.optString(subMap, "0", "nightWeatherType", "type").toInt(),
                    MapUtils.optString(subMap, "", "nightWeatherType", "text")
                )
            data.feelTemperature = MapUtils.optString(subMap, "-", "feelTemperature")
            data.airPressure = MapUtils.optString(subMap, "", "airPressure")
            data.humidity = MapUtils.optString(subMap, "", "humidity")
            data.precip = MapUtils.optString(subMap, "", "precip")
            data.rainfall = MapUtils.optString(subMap, "", "rainfall")
            data.visibility = MapUtils.optString(subMap, "", "visibility")
            data.cloudLevel = MapUtils.optString(subMap, "", "cloudLevel")
            data.windDirection = MapUtils.optString(subMap, "", "wind", "direction")
            data.windLevel = MapUtils.optString(subMap, "-", "wind", "level")
            data.windSpeed = MapUtils.optString(subMap, "", "wind", "speed")
            forecast.add(data)
        }
        return forecast
    }

    private fun parserDays2ForecastData(parser: CalendarDataParser, map: Map<String, Any?>): ArrayList<DayForecast> {
        val forecast = ArrayList<DayForecast>()
        var index = 0
        for (key in map.keys) {
            val subMap = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), key)
            // Only the second and third entries of the 15-day forecast are used
            if (index++ in 1..2) {
                val data = DayForecast()
                var date: Date = try {
                    val d = parser.dateFormat.parse(key)
                    Date(d?.time ?: 0L)
                } catch (e: Throwable) {
                    Date()
                }
                data.date = date
                data.maxTemperature = MapUtils.optString(subMap, "-", "maxTemperature")
                data.minTemperature = MapUtils.optString(subMap, "-", "minTemperature")
                data.dayWeatherType =
                    WeatherType.of(
                        MapUtils.optString(subMap, "0", "dayWeatherType", "type").toInt(),
                        MapUtils.optString(subMap, "", "dayWeatherType", "text")
                    )
                data.nightWeatherType =
                    WeatherType.of(
                        MapUtils.optString(subMap, "0", "nightWeatherType", "type").toInt(),
                        MapUtils.optString(subMap, "", "nightWeatherType", "text")
                    )
                data.feelTemperature = MapUtils.optString(subMap, "-", "feelTemperature")
                data.airPressure = MapUtils.optString(subMap, "", "airPressure")
                data.humidity = MapUtils.optString(subMap, "", "humidity")
                data.visibility = MapUtils.optString(subMap, "", "visibility")
                data.cloudLevel = MapUtils.optString(subMap, "", "cloudLevel")
                data.windDirection = MapUtils.optString(subMap, "", "wind", "direction")
                data.windLevel = MapUtils.optString(subMap, "-", "wind", "level")
                data.windSpeed = MapUtils.optString(subMap, "", "wind", "speed")
                forecast.add(data)
            }
        }
        return forecast
    }

    /**
     * This reads the same fields as the 15-day parser, but with one weatherType instead of a day
     * and a night one. loadForecasts trims the result to 40 entries.
     */
    private fun parserDays40ForecastData(parser: CalendarDataParser, map: Map<String, Any?>): ArrayList<DailyWeather> {
        val forecast = ArrayList<DailyWeather>()
        for (key in map.keys) {
            val subMap = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), key)
            val data = DailyWeather()
            var date: Date = try {
                val d = parser.dateFormat.parse(key)
                Date(d?.time ?: 0L)
            } catch (e: Throwable) {
                Date()
            }
            data.date = date
            data.maxTemperature = MapUtils.optString(subMap, "-", "maxTemperature")
            data.minTemperature = MapUtils.optString(subMap, "-", "minTemperature")
            data.weatherType =
                WeatherType.of(
                    MapUtils.optString(subMap, "0", "weatherType", "type").toInt(),
                    MapUtils.optString(subMap, "", "weatherType", "text")
                )
            data.feelTemperature = MapUtils.optString(subMap, "-", "feelTemperature")
            data.airPressure = MapUtils.optString(subMap, "", "airPressure")
            data.humidity = MapUtils.optString(subMap, "", "humidity")
            data.visibility = MapUtils.optString(subMap, "", "visibility")
            data.cloudLevel = MapUtils.optString(subMap, "", "cloudLevel")
            data.windDirection = MapUtils.optString(subMap, "", "wind", "direction")
            data.windLevel = MapUtils.optString(subMap, "-", "wind", "level")
            data.windSpeed = MapUtils.optString(subMap, "", "wind", "speed")
            forecast.add(data)
        }
        return forecast
    }

    /**
     * Reads REALTIME_DATA the same way loadForecasts reads its snapshot, turning each region's
     * realtime object into one CurrentWeather.
     */
    fun loadRealtime(): LinkedHashMap<String, CurrentWeather> {
        val json = AppStorage.prefs("weather_load_config")
            .getString("REALTIME_DATA", "{}")
        val map =
            JsonUtils.parse(ByteArrayInputStream(json?.toByteArray(Charsets.UTF_8)))
        val data = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), "data")
        val results = LinkedHashMap<String, CurrentWeather>()
        for (key in data.keys) {
            if (key == null) continue
            val m = MapUtils.getBean(data, LinkedHashMap<String, Any?>(), key, "realtime")
            SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            val weather = CurrentWeather()
            // A missing or unparseable dateTime falls back to the current time; the empty default
            // fails to parse and ends up in the catch.
            var time: Date = try {
                val s = MapUtils.optString(m, "", "dateTime")
                val d = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    .parse(s)
                val cal = Calendar.getInstance()
                cal.time = d
                cal.time
            } catch (e: Throwable) {
                Date()
            }
            weather.time = time
            weather.temperature = MapUtils.optString(m, "-", "temperature")
            weather.airPressure = MapUtils.optString(m, "", "airPressure")
            weather.humidity = MapUtils.optString(m, "", "humidity")
            weather.visibility = MapUtils.optString(m, "", "visibility")
            weather.cloudLevel = MapUtils.optString(m, "", "cloudLevel")
            weather.weatherType =
                WeatherType.of(
                    MapUtils.optString(m, "0", "weatherType", "type").toInt(),
                    MapUtils.optString(m, "", "weatherType", "text")
                )
            weather.windDirection = MapUtils.optString(m, "", "wind", "direction")
            weather.windLevel = MapUtils.optString(m, "-", "wind", "level")
            weather.windSpeed = MapUtils.optString(m, "", "wind", "speed")
            results[key] = weather
        }
        return results
    }

    /**
     * Each region code maps to its alarms in stored order. A region with no alarms list gets an
     * empty list, so processForecastData still treats it as present.
     */
    fun loadAlarms(): LinkedHashMap<String, ArrayList<AlarmInfo>> {
        val json = AppStorage.prefs("weather_load_config")
            .getString("ALARM_DATA", "{}")
        val map =
            JsonUtils.parse(ByteArrayInputStream(json?.toByteArray(Charsets.UTF_8)))
        val data = MapUtils.getBean(map, LinkedHashMap<String, Any?>(), "data")
        val results = LinkedHashMap<String, ArrayList<AlarmInfo>>()
        for (key in data.keys) {
            if (key == null) continue
            val alarms = ArrayList<AlarmInfo>()
            val alarmArray = MapUtils.getList(data, ArrayList<Any?>(), key, "alarms")
            alarmArray.forEach { item ->
                val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                // Every element of alarms must be a map, because this unchecked cast fails with
                // ClassCastException on any other type.
                val alarmMap = item as Map<String, Any?>
                val alarm = AlarmInfo(
                    MapUtils.optString(alarmMap, "", "title"),
                    MapUtils.optString(alarmMap, "", "type"),
                    MapUtils.optString(alarmMap, "", "level"),
                    MapUtils.optString(alarmMap, "", "desc"),
                    try {
                        // Only ParseException is caught here. A missing publishTime is parsed as
                        // "" and, like an unparseable one, falls back to the current time.
                        dateFormat.parse(MapUtils.optString(alarmMap, "", "publishTime"))
                    } catch (e: ParseException) {
                        null
                    } ?: Date()
                )
                alarms.add(alarm)
            }
            results[key] = alarms
        }
        return results
    }

    /**
     * Loads the stored weather now and again whenever the service reports new data, then asks the
     * service to update the active region.
     */
    @JvmStatic
    fun init() {
        // The receiver is registered before the first load, so a data-changed broadcast that
        // arrives during that load still triggers a reload. onReceive runs on the main thread and
        // reloads all three snapshots.
        BaseApplication.getContext().registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                processForecastData(loadRealtime(), loadForecasts(), loadAlarms())
            }
        }, IntentFilter("weather.repository.ACTION_DATA_CHANGED_INNER"))
        processForecastData(loadRealtime(), loadForecasts(), loadAlarms())
        // Only an active region is requested, without forcing. With no active region there is no
        // service call and no binding.
        RegionManager.getActiveRegion()?.let { requestUpdate(false, it.code) }
    }

    /**
     * Returns null for any code that was absent from the last reload, which includes every code
     * before init has run.
     */
    @JvmStatic
    fun getWeather(code: String): CityWeather? = regionWeather[code]

    /**
     * Forces a refresh, unlike the unforced update that init and Builder.load request.
     */
    @JvmStatic
    fun refreshRegion(code: String) = requestUpdate(true, code)

    /** Loads one region through the service; the callback runs on the main thread when the load ends. */
    class Builder {
        // Holds the most recent stub passed to registerClient, so that release can unregister it.
        private var client: WeatherClient.Stub? = null

        fun load(code: String, callback: LoadCallback) {
            // When release is invoked on this stub, onLoaded is posted to the main thread,
            // whatever thread the call arrives on.
            val newClient = object : WeatherClient.Stub() {
                override fun release() {
                    mainHandler.post { callback.onLoaded() }
                }
            }
            client = newClient
            // The client is registered before the refresh is requested. When no service is cached,
            // both calls run later on the main thread, after binding succeeds.
            withService {
                it.registerClient(newClient)
                it.refreshWeather(false, code)
            }
        }

        fun release() {
            // Unregisters only while a service is cached; after a binder death the stub is just
            // dropped. client is cleared either way, so a second release does nothing.
            client?.let { service?.unregisterClient(it) }
            client = null
        }
    }

    interface LoadCallback {
        fun onLoaded()
    }
}
