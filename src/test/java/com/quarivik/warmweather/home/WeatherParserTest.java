/*
 * Writes hand-made JSON into the weather preferences in the shape of stored service responses,
 * then calls WeatherRepository's loaders directly, so the parsing rules are checked without any
 * server. store wraps one region's JSON in a success envelope under a preference key. forecast
 * stores it under FORECAST_DATA for region "A" and returns that region's parsed WeatherData. The
 * JSON is written with single quotes, which become double quotes before storing, so no value can
 * contain an apostrophe.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The parsing rules of WeatherRepository's loaders, on data stored as the service stores it. */
@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest {
    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    private static void store(String key, String region, String json) {
        // For example, store("FORECAST_DATA", "A", "{}") stores {"code":0,"data":{"A":{}}}. The
        // JSON is pasted in unescaped, so a caller can append ",'B':{...}" to add a second region.
        AppStorage.Companion.prefs("weather_load_config").putString(key,
                ("{'code':0,'data':{'" + region + "':" + json + "}}").replace('\'', '"'));
    }

    private static WeatherData forecast(String json) {
        store("FORECAST_DATA", "A", json);
        return WeatherRepository.INSTANCE.loadForecasts().get("A");
    }

    private static String day(int offset) {
        // Offsets from the current date, so the car-limit keys stay relative to the day the test
        // runs; the English locale keeps the digits ASCII.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(calendar.getTime());
    }

    @Test
    public void days2AreTheSecondAndThirdOf15Days() {
        // With four days stored, days2 takes entries two and three (maxima "2" and "3") and skips
        // the first.
        WeatherData weather = forecast("{'weather':{'forecast':{'15Days':{'2024-01-01':{'maxTemperature':'1'},"
                + "'2024-01-02':{'maxTemperature':'2'},'2024-01-03':{'maxTemperature':'3'},'2024-01-04':{}}}}}");
        assertEquals(4, weather.days15Forecast.size());
        assertEquals(2, weather.days2Forecast.size());
        assertEquals("2", weather.days2Forecast.get(0).maxTemperature);
        assertEquals("3", weather.days2Forecast.get(1).maxTemperature);
    }

    @Test
    public void days40AreCappedAt40() {
        StringBuilder days = new StringBuilder();
        // Builds 41 keys, from '2024-02-1' to '2024-02-41', with unpadded day numbers; the loader
        // keeps only 40 of them.
        for (int i = 1; i <= 41; i++) {
            days.append(i > 1 ? "," : "").append("'2024-02-").append(i).append("':{}");
        }
        assertEquals(40, forecast("{'weather':{'forecast':{'40Days':{" + days + "}}}}").days40Forecast.size());
    }

    @Test
    public void lifeIndexesNeedTitleAndDesc() {
        // Flu has an empty desc and is dropped; uv is kept as OTHER after morningSport, in stored
        // order.
        WeatherData weather = forecast("{'weather':{'lifeSuggestion':{'morningSport':{'title':'Run','desc':'Fine'},"
                + "'flu':{'title':'Flu','desc':''},'uv':{'title':'UV','desc':'Low'}}}}");
        assertEquals(2, weather.lifeIndexes.size());
        assertEquals(LifeIndex.MORNING_SPORT, weather.lifeIndexes.get(0).type);
        assertEquals(LifeIndex.OTHER, weather.lifeIndexes.get(1).type);
    }

    @Test
    public void hourlyWindLevelComesFromTheSpeedWhenMissing() {
        // A wind speed of 36 with no level gives level "5"; an hour with no wind gives "-"; the
        // hour "8" is read from the key's 08:00; and the AQI 41.6 rounds to "42".
        WeatherData weather = forecast("{'weather':{'forecast':{'hourly':{'2024-01-01T08:00:00':{'wind':{'speed':'36'}},"
                + "'2024-01-01T09:00:00':{'weatherType':{'type':'53'}}}}},'aqi':{'realtime':{'aqi':'41.6'}}}");
        assertEquals("5", weather.hourlyForecast.get(0).windLevel);
        assertEquals("8", weather.hourlyForecast.get(0).hour);
        assertEquals("-", weather.hourlyForecast.get(1).windLevel);
        assertEquals(WeatherType.HAZE, weather.hourlyForecast.get(1).weatherType);
        assertEquals("42", weather.aqi.current.aqi);
    }

    @Test
    public void carLimitsSkipYesterday() {
        // The entry dated yesterday is dropped, and only today's entry, with its region and two
        // plates, remains.
        WeatherData weather = forecast("{'drivingRestriction':{'" + day(-1) + "':{'plates':['1']},'"
                + day(0) + "':{'region':'Centre','plates':['2','7']}}}");
        assertEquals(1, weather.carLimits.size());
        assertEquals("Centre", weather.carLimits.get(0).region);
        assertEquals(2, weather.carLimits.get(0).plates.size());
    }

    @Test
    public void currentWeatherJoinsOnlyWithRealtimeAndAlarms() {
        // Region B has realtime and forecast entries but no alarm entry, while A has all three.
        store("REALTIME_DATA", "A", "{'realtime':{'temperature':'7'}},'B':{'realtime':{}}");
        store("ALARM_DATA", "A", "{'alarms':[{'title':'Fog','publishTime':'2024-01-01T07:00:00'},{'title':'Gale'}]}");
        store("FORECAST_DATA", "A", "{},'B':{}");
        WeatherRepository repository = WeatherRepository.INSTANCE;
        // The three loaders each read their own key; processForecastData joins their maps into the
        // regions that getWeather serves.
        repository.processForecastData(repository.loadRealtime(), repository.loadForecasts(), repository.loadAlarms());
        assertEquals("7", WeatherRepository.getWeather("A").currentWeather.temperature);
        assertEquals("Fog", WeatherRepository.getWeather("A").alarms.get(0).title);
        assertEquals("Gale", WeatherRepository.getWeather("A").alarms.get(1).title); // no publish time: now
        // B, which has no alarm data, gets no current weather even though it has realtime data.
        assertNull(WeatherRepository.getWeather("B").currentWeather);
    }
}
