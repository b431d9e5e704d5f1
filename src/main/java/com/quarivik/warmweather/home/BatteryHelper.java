package com.quarivik.warmweather.home;

import android.content.Context;
import android.os.BatteryManager;

/** The battery's state. */
public final class BatteryHelper {
    private BatteryHelper() {
    }

    public static final class Holder {
        private Holder() {
        }

        /** The battery's charge in percent. */
        public static int getCurrentPercentage() {
            BatteryManager batteryManager = (BatteryManager) BaseApplication.context.getSystemService(Context.BATTERY_SERVICE);
            return batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        }
    }
}
