/*
 * On any broadcast it receives, starts the weather alert activity in a new task and passes AM or
 * PM from the device clock at that moment.
 */
package com.quarivik.warmweather.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.oh.app.modules.externalAlert.ExternalAlertWeatherActivity;

import java.util.Calendar;

/** Receives the lock screen's dismissal and opens the weather pop-up for today (AM) or tomorrow (PM). */
public final class DismissReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent alert = new Intent(context, ExternalAlertWeatherActivity.class);
        alert.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Noon onwards counts as PM: for example, 11:59 gives AM and 12:00 gives PM.
        alert.putExtra("EXTRA_AM_PM", Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM ? "AM" : "PM");
        context.startActivity(alert);
    }
}
