package com.quarivik.warmweather.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the lock screen's dismissal; the weather pop-up it opens comes with the background work. */
public final class DismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Not yet: the background work starts ExternalAlertWeatherActivity here.
    }
}
