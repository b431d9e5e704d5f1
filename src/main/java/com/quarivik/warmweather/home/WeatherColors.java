/*
 * Maps each WeatherType to a new WeatherColors holding display text, an icon drawable and start
 * and end colour resource ids, plus Lottie names for rain and snow only. Cases share settings:
 * every rain strength gets the rain icon, colours and "rain" animation. OVERCAST looks like
 * CLOUDY, and FOG and HAZE use the fog icon with the cloudy colours.
 */
package com.quarivik.warmweather.home;

import com.oh.app.R;

/** The one mapper from a WeatherType to its text, icon, background colours and Lottie names. */
public final class WeatherColors extends WeatherBgColors {

    public WeatherColors(String text, int iconRes, int startColor, int endColor, String... lottieNames) {
        super(text, iconRes, startColor, endColor, lottieNames);
    }

    public static WeatherColors getColorsByWeatherType(WeatherType type) {
        // Switching on a null type throws NullPointerException before any case runs.
        switch (type) {
            case CLEAR_DAY:
                return new WeatherColors("Clear", R.drawable.ic_weather_clear, R.color.clear_start, R.color.clear_end);
            case CLOUDY:
                return new WeatherColors("Cloudy", R.drawable.ic_weather_cloudy, R.color.cloudy_start, R.color.cloudy_end);
            case OVERCAST:
                return new WeatherColors("Overcast", R.drawable.ic_weather_cloudy, R.color.cloudy_start, R.color.cloudy_end);
            case LIGHT_RAIN:
                return new WeatherColors("Light rain", R.drawable.ic_weather_rain, R.color.rain_start, R.color.rain_end, "rain");
            case MODERATE_RAIN:
                return new WeatherColors("Rain", R.drawable.ic_weather_rain, R.color.rain_start, R.color.rain_end, "rain");
            case HEAVY_RAIN:
                return new WeatherColors("Heavy rain", R.drawable.ic_weather_rain, R.color.rain_start, R.color.rain_end, "rain");
            case SNOW:
                return new WeatherColors("Snow", R.drawable.ic_weather_snow, R.color.snow_start, R.color.snow_end, "snow");
            case FOG:
                return new WeatherColors("Fog", R.drawable.ic_weather_fog, R.color.cloudy_start, R.color.cloudy_end);
            case HAZE:
                return new WeatherColors("Haze", R.drawable.ic_weather_fog, R.color.cloudy_start, R.color.cloudy_end);
            default:
                // Any other WeatherType shows "-" with the cloudy icon, the clear colours and an
                // empty Lottie array.
                return new WeatherColors("-", R.drawable.ic_weather_cloudy, R.color.clear_start, R.color.clear_end);
        }
    }
}
