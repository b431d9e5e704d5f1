/*
 * Offers six interchangeable names for WeatherColors.getColorsByWeatherType: one static, five on
 * the single INSTANCE. Each call builds a new WeatherColors, so results match in content but are
 * distinct objects.
 */
package com.quarivik.warmweather.home;

/** The names the views call WeatherColors.getColorsByWeatherType by. */
public final class WeatherColorMapper {
    public static final WeatherColorMapper INSTANCE = new WeatherColorMapper();
    /**
     * This is the same object as INSTANCE, so code reaching the mapper through either name shares
     * it.
     */
    public static final WeatherColorMapper Companion = INSTANCE;

    public static WeatherColors getWeatherInfo(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors map(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors getBgColors(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors getColorsFor(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors resolve(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors fromCode(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }
}
