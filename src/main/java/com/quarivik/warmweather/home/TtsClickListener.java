/*
 * Toggles the spoken weather broadcast from a tap on the plain voice button. A tap while
 * BroadcastPlayer plays stops it and returns the TTSView to idle. Otherwise, if the player is
 * ready, the view switches to playing, a sentence is built from the active region's cached
 * WeatherData, and BroadcastPlayer plays it with a completion callback that resets the view.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.Toast;

import com.oh.app.R;
import com.oh.app.main.home.view.TTSView;
import com.oh.app.repositories.region.Region;

import java.util.Calendar;

/**
 * A tap on the plain voice button: stops a broadcast that plays; else, once the player is ready,
 * reads the active region's weather aloud (the script of BeautyTTSView.toggleBroadcast).
 */
public final class TtsClickListener implements View.OnClickListener {
    public final TTSView view;

    public TtsClickListener(TTSView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (BroadcastPlayer.INSTANCE.isPlaying()) {
            BroadcastPlayer.INSTANCE.stop();
            TTSView.resetToIdle(view);
            return;
        }
        if (!BroadcastPlayer.ready) {
            Toast.makeText(view.getContext(), "请稍候再播", Toast.LENGTH_SHORT).show();
            return;
        }
        TTSView.startPlaying(view);
        String text = "";
        Region region = RegionManager.getActiveRegion();
        WeatherData data = region != null ? WeatherRepository.getWeather(region.code) : null;
        if (data != null) {
            // Index 0 is today and index 1 tomorrow, so days2Forecast must hold at least two
            // entries here.
            DayForecast today = data.days2Forecast.get(0);
            WeatherBgColors todayDay = WeatherColorMapper.INSTANCE.resolve(today.dayWeatherType);
            WeatherBgColors todayNight = WeatherColorMapper.INSTANCE.resolve(today.nightWeatherType);
            WeatherBgColors tomorrowDay = WeatherColorMapper.INSTANCE.resolve(data.days2Forecast.get(1).dayWeatherType);
            int aqi;
            try {
                // A missing or non-numeric AQI is caught and becomes 0, which falls in the best
                // band; for example "160" passes 150 but not 200 and yields 中度污染.
                aqi = Integer.parseInt(data.aqi.current.aqi);
            } catch (Exception e) {
                aqi = 0;
            }
            String air = aqi > 300 ? "严重污染" : aqi > 200 ? "重度污染" : aqi > 150 ? "中度污染"
                    : aqi > 100 ? "轻度污染" : aqi > 50 ? "良" : "优";
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // Hours 5 to 11 get the morning greeting, 12 to 17 the plain one, and 18 to 4 the
            // evening one; at 18:30 the sentence also switches to tonight's change into tomorrow's
            // daytime weather.
            String greeting = hour >= 5 && hour < 12 ? "早上好，" : hour >= 12 && hour < 18 ? "您好，" : "晚上好，";
            String weather = hour >= 5 && hour < 18 ? "今日天气" + todayDay.description
                    : "今天夜间到明天白天" + view.describeWeatherChange(todayNight, tomorrowDay);
            text = greeting + view.getResources().getString(R.string.app_name) + "为您播报。" + region.name + "，"
                    + weather + "，最高温度，" + view.formatCelsius(today.maxTemperature) + "，最低温度，"
                    + view.formatCelsius(today.minTemperature) + "，" + today.windDirection + "风" + today.windLevel
                    + "级，相对湿度百分之" + today.humidity + "，空气质量" + air;
        }
        BroadcastPlayer.INSTANCE.play(text, () -> TTSView.resetToIdle(view));
    }
}
