/*
 * Extends ContentObserver with only a constructor, so a change runs the base onChange and nothing
 * more.
 */
package com.quarivik.warmweather.home;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observes "screen_lock"/MMKV_KEY_IS_CHARGING_LOCK_OPENED. ChargingLockManager reads the flag on each screen off, so a change
 * needs no action here.
 */
public final class ChargingLockOpenedListener extends ContentObserver {
    public ChargingLockOpenedListener(Handler handler) {
        super(handler);
    }
}
