/*
 * Starts SmartLockerActivity when the screen turns off and passes whether the device is charging
 * as an extra.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.Intent;

import com.oh.app.modules.smartlocker.screen.SmartLockerActivity;

/** The lock-screen listener: on screen off it shows the lock screen, with the charging view when charging. */
public final class LockListener {
    public void onScreenOff(Context context, boolean charging) {
        Intent intent = new Intent(context, SmartLockerActivity.class);
        // NEW_TASK is needed because the context given may not be an activity, and starting an
        // activity from a non-activity context without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SmartLockerActivity.EXTRA_CHARGING, charging);
        context.startActivity(intent);
    }
}
