/*
 * Holds the AQI switch as a static flag that any code can change; it is on by default.
 */
package com.quarivik.warmweather.home;

/** Feature switches. */
public final class FeatureConfig {
    public static boolean aqiEnabled = true;

    public static void init() {
    }

    public static void initService() {
    }
}
