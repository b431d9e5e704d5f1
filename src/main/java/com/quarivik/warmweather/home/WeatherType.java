/*
 * Maps integer weather codes sent by the server onto named kinds, with a linear lookup that falls
 * back to UNKNOWN.
 */
package com.quarivik.warmweather.home;

/** The weather kinds by the server's type code; codes the app does not know are UNKNOWN. */
public enum WeatherType {
    CLEAR_DAY(0), CLOUDY(1), OVERCAST(2), LIGHT_RAIN(7), MODERATE_RAIN(8), HEAVY_RAIN(9), SNOW(14), FOG(18),
    HAZE(53), UNKNOWN(-1);

    public final int code;

    WeatherType(int code) {
        this.code = code;
    }

    /**
     * Scans values() in declaration order and returns the first code match; text is never read.
     * For example, of(8, "x") gives MODERATE_RAIN, and of(5, "x") gives UNKNOWN.
     */
    public static WeatherType of(int code, String text) {
        for (WeatherType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
