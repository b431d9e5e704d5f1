/*
 * Gives five more entry points to WeatherColors.getColorsByWeatherType: one static and four on the
 * single object that holder, instance, shared and colorMapper all name. No method adds logic, so
 * each returns the same mapping as WeatherColorMapper, as a new object per call.
 */
package com.quarivik.warmweather.home;

/** More names the views call WeatherColors.getColorsByWeatherType by. */
public final class WeatherMapper {
    public static final WeatherMapper holder = new WeatherMapper();
    public static final WeatherMapper instance = holder;
    public static final WeatherMapper shared = holder;
    public static final WeatherMapper colorMapper = holder;

    public static WeatherColors getIconResInfo(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors toWeatherInfo(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors infoFor(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors getInfo(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }

    public WeatherColors get(WeatherType type) {
        return WeatherColors.getColorsByWeatherType(type);
    }
}
