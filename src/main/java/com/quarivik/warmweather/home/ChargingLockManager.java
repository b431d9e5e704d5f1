package com.quarivik.warmweather.home;

/** Starts the lock screen on screen off; its body comes with the background work. */
public final class ChargingLockManager {
    public static final ChargingLockManager INSTANCE = new ChargingLockManager();

    private ChargingLockManager() {
    }

    public void init() {
        // Not yet: the background work registers the SCREEN_OFF receiver here.
    }
}
