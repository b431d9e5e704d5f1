/*
 * Carries one speed reading to the UI thread. run shows the raw speed in the dash text and turns
 * the dial to the angle the activity computes from it.
 */
package com.quarivik.warmweather.home;

import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

/** One download reading on the UI thread: the dash figure and the dial. */
public final class ProgressUiUpdate implements Runnable {
    public final WifiSecurityTestSpeedActivity activity;
    public final long speed;

    public ProgressUiUpdate(WifiSecurityTestSpeedActivity activity, long speed) {
        this.activity = activity;
        this.speed = speed;
    }

    @Override
    public void run() {
        // Reaches the dash group, the arc view and speedToAngle through the activity's static
        // accessors.
        WifiSecurityTestSpeedActivity.access$getDashTextGroup$p(activity).setSpeed(speed);
        WifiSecurityTestSpeedActivity.access$getArcView$p(activity)
                .setAngle(WifiSecurityTestSpeedActivity.access$speedToAngle(activity, speed));
    }
}
