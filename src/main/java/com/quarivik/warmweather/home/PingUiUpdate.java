/*
 * Posts a measured ping average to the speed-test screen. run must execute on the UI thread
 * because it sets a TextView.
 */
package com.quarivik.warmweather.home;

import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.wifisecurity.WifiSecurityTestSpeedActivity;

/** The ping average on the UI thread: the stability line shows it in ms. */
public final class PingUiUpdate implements Runnable {
    public final WifiSecurityTestSpeedActivity activity;
    public final long pingTime;

    public PingUiUpdate(WifiSecurityTestSpeedActivity activity, long pingTime) {
        this.activity = activity;
        this.pingTime = pingTime;
    }

    @Override
    public void run() {
        TextView stabilityTitleView = activity.findViewById(R.id.stability_title_view);
        // The long is cast to int for the format argument, so a value beyond the int range would
        // wrap.
        stabilityTitleView.setText(activity.getString(R.string.wifi_security_speed_test_stability_text, (int) pingTime));
    }
}
