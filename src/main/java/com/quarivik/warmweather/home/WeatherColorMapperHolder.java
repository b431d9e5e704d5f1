/*
 * Exposes WeatherColorMapper.INSTANCE once more as a static final field; it is that same object.
 */
package com.quarivik.warmweather.home;

/** The holder BeautyTTSView reads the mapper from. */
public final class WeatherColorMapperHolder {
    public static final WeatherColorMapper mapper = WeatherColorMapper.INSTANCE;

    private WeatherColorMapperHolder() {
    }
}
