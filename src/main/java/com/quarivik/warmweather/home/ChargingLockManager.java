/*
 * Registers a receiver for screen-off broadcasts on the application context. Each time the screen
 * goes off, it reads the screen_lock settings and the plug state. If a lock mode applies, it calls
 * ScreenLockRegistry.listener and says whether this is the charging lock. Each init call adds
 * another receiver, so it belongs once per process.
 */
package com.quarivik.warmweather.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/** Starts the lock screen on screen off when the lock screen, or while plugged the charging lock, is on. */
public final class ChargingLockManager {
    public static final ChargingLockManager INSTANCE = new ChargingLockManager();

    private ChargingLockManager() {
    }

    public void init() {
        BaseApplication.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppStorage prefs = AppStorage.Companion.create("screen_lock");
                // A null receiver returns the last sticky battery broadcast without subscribing.
                // EXTRA_PLUGGED is 0 on battery and nonzero for any power source.
                Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                boolean plugged = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
                // Both flags default to true when unset. Example: plugged in with the charging
                // flag on passes true, while unplugged with the screen lock on passes false.
                boolean charging = plugged && prefs.getBoolean("MMKV_KEY_IS_CHARGING_LOCK_OPENED", true);
                // A null listener means nothing happens, whatever the flags say.
                if ((charging || prefs.getBoolean("IS_SCREEN_LOCK_OPENED", true)) && ScreenLockRegistry.listener != null) {
                    ScreenLockRegistry.listener.onScreenOff(context, charging);
                }
            }
        }, new IntentFilter(Intent.ACTION_SCREEN_OFF));
    }
}
