/*
 * A global static flag; it stays false until some code sets it.
 */
package com.quarivik.warmweather.home;

/** Crash handling switch: when enabled, MainLooperTask keeps the main looper alive after a crash. */
public final class CrashConfig {
    public static boolean enabled;

    private CrashConfig() {
    }
}
