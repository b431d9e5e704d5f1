/*
 * Reads a string from AppConfig.config at the key path through MapUtils, with def as the default.
 */
package com.quarivik.warmweather.home;

/** Remote-config reads. */
public final class OhConfig {
    public static String optString(String def, String... path) {
        return MapUtils.optString(AppConfig.config, def, path);
    }
}
