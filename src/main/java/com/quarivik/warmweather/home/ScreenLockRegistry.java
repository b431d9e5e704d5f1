/*
 * Static slot for one lock listener; it stays null until set.
 */
package com.quarivik.warmweather.home;

/** Holds the lock-screen listener that ChargingLockManager calls on screen off. */
public final class ScreenLockRegistry {
    public static LockListener listener;

    private ScreenLockRegistry() {
    }
}
