package com.quarivik.warmweather.home;

/** Starts the lock screen on screen off; its body comes with plan 13-background. */
public final class ChargingLockManager {
    public static final ChargingLockManager INSTANCE = new ChargingLockManager();

    private ChargingLockManager() {
    }

    public void init() {
        // Not yet: plan 13-background registers the SCREEN_OFF receiver here.
    }
}
