/*
 * Holds one shared instance, created at class load, whose toString returns kotlin.Unit.
 */
package com.quarivik.warmweather.home;

public final class UnitValue {
    public static final UnitValue INSTANCE;

    @Override
    public String toString() {
        return "kotlin.Unit";
    }

    static {
        UnitValue instance = new UnitValue();
        INSTANCE = instance;
    }
}
