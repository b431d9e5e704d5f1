/*
 * Registers for content changes on the given handler but keeps ContentObserver's default onChange,
 * so a change does nothing here.
 */
package com.quarivik.warmweather.home;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Observes "screen_lock"/IS_SCREEN_LOCK_OPENED. ChargingLockManager reads the flag on each screen off, so a change
 * needs no action here.
 */
public final class ScreenLockOpenedListener extends ContentObserver {
    public ScreenLockOpenedListener(Handler handler) {
        super(handler);
    }
}
