/*
 * Static slots for an id class found by reflection and its instance, both null until assigned.
 */
package com.quarivik.warmweather.home;

/** The vendor id class found by reflection and its instance; null when absent. */
public final class OaidReflector {
    public static Class<?> clazz;
    public static Object instance;

    private OaidReflector() {
    }
}
