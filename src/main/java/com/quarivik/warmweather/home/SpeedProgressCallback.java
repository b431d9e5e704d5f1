/*
 * One-argument function object that stores each speed on the activity at once, then updates the
 * dash, the dial and the upload figure in a task run on the UI thread, and returns the unit value.
 */
package com.quarivik.warmweather.home;

import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

/**
 * One replayed ("upload") reading: kept as the upload speed, and shown on the dash, the dial and the
 * upload figure on the UI thread.
 */
public final class SpeedProgressCallback extends FunctionBase implements Transformer {
    public final WifiSecurityTestSpeedActivity activity;

    public SpeedProgressCallback(WifiSecurityTestSpeedActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object speedValue) {
        // The argument may be any Number; it is cut to a long, and the final copy lets the later
        // UI task use it.
        final long speed = ((Number) speedValue).longValue();
        activity.uploadSpeed = speed;
        activity.runOnUiThread(() -> {
            WifiSecurityTestSpeedActivity.access$getDashTextGroup$p(activity).setSpeed(speed);
            WifiSecurityTestSpeedActivity.access$getArcView$p(activity)
                    .setAngle(WifiSecurityTestSpeedActivity.access$speedToAngle(activity, speed));
            activity.uploadTextGroup.setSpeed(speed);
        });
        return UnitValue.INSTANCE;
    }
}
