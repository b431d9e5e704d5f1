/*
 * Runs on the speed test screen after the download phase. It takes the newest recorded speed, if
 * there is one, as the download result and shows it. It then resets the live readout and the arc
 * to zero.
 */
package com.quarivik.warmweather.home;

import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

/** End of the download phase: the last reading becomes the download figure; dash and dial go to 0. */
public final class FinishUiUpdate implements Runnable {
    public final WifiSecurityTestSpeedActivity activity;

    public FinishUiUpdate(WifiSecurityTestSpeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no readings, the activity keeps and shows its previous downloadSpeed.
        if (!NetworkUtils.downloadSpeeds.isEmpty()) {
            activity.downloadSpeed = NetworkUtils.downloadSpeeds.get(NetworkUtils.downloadSpeeds.size() - 1);
        }
        activity.downloadTextGroup.setSpeed(activity.downloadSpeed);
        WifiSecurityTestSpeedActivity.access$getDashTextGroup$p(activity).setSpeed(0);
        WifiSecurityTestSpeedActivity.access$getArcView$p(activity).setAngle(0);
    }
}
