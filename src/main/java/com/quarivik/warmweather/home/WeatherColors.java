package com.quarivik.warmweather.home;

/** What a weather type looks like on screen; here its name (the cards issue adds its colours). */
public final class WeatherColors {
    public final String weatherName;

    public WeatherColors(String weatherName) {
        this.weatherName = weatherName;
    }

    public static WeatherColors getColorsByWeatherType(WeatherType type) {
        switch (type) {
            case CLEAR_DAY:
                return new WeatherColors("Clear");
            case CLOUDY:
                return new WeatherColors("Cloudy");
            case OVERCAST:
                return new WeatherColors("Overcast");
            case LIGHT_RAIN:
                return new WeatherColors("Light rain");
            case MODERATE_RAIN:
                return new WeatherColors("Rain");
            case HEAVY_RAIN:
                return new WeatherColors("Heavy rain");
            case SNOW:
                return new WeatherColors("Snow");
            case FOG:
                return new WeatherColors("Fog");
            case HAZE:
                return new WeatherColors("Haze");
            default:
                return new WeatherColors("-");
        }
    }
}
