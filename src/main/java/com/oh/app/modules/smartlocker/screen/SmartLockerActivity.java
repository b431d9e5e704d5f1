/*
 * Shows over the keyguard through FLAG_SHOW_WHEN_LOCKED, with a time header and an unlock button.
 * Tapping the header opens the main page with a KeyguardDismissActivity on top and then unlocks.
 * When EXTRA_CHARGING is true, it reads the sticky battery broadcast to show the level as a
 * percentage and mounts an express ad, recording a chance before the first switchAd. A new intent
 * only switches the ad, and onDestroy frees it.
 */
package com.oh.app.modules.smartlocker.screen;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.common.KeyguardDismissActivity;
import com.oh.app.main.MainActivity;
import com.quarivik.warmweather.home.ChargingAlertAdListener;

/**
 * The lock screen shown on screen off: the time header and an unlock button, and while charging the
 * battery level with an express ad. Unlocking sends the dismissal broadcast.
 */
public class SmartLockerActivity extends AppCompatActivity {
    public static final String EXTRA_CHARGING = "EXTRA_CHARGING";
    /**
     * Broadcast on every unlock, whether from the button or from the header.
     */
    public static final String ACTION_DISMISSED = "app.intent.action.SMART_LOCKER_DISMISSED_2";

    public OhExpressAdView adView;
    public AdAnalytics adAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        setContentView(R.layout.activity_smart_locker);
        findViewById(R.id.btn_unlock).setOnClickListener(v -> unlock());
        findViewById(R.id.header_view).setOnClickListener(v -> {
            // Both intents start as one stack, so the dismiss activity lands on top of the main
            // page.
            startActivities(new Intent[]{
                    new Intent(this, MainActivity.class).putExtra("EXTRA_KEY_JUMP_TO_MODULE", "MainPage"),
                    new Intent(this, KeyguardDismissActivity.class)});
            unlock();
        });
        if (getIntent().getBooleanExtra(EXTRA_CHARGING, false)) {
            // Passing a null receiver returns the current sticky battery intent without
            // registering anything.
            Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            // The level is computed as level*100/scale in integers; for example, 57 of 100 gives
            // 57 and 45 of 50 gives 90. The scale is kept at least 1, so a zero scale cannot
            // divide by zero, and a missing battery intent shows 0.
            int level = battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100
                    / Math.max(1, battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100));
            TextView charging = findViewById(R.id.tv_charging);
            charging.setText(getString(R.string.smart_locker_charging, level));
            charging.setVisibility(View.VISIBLE);
            adView = new OhExpressAdView(this, "ExpressInApp");
            adView.setMorePlacement("ExpressManyInOne");
            adAnalytics = new AdAnalytics("ExpressInApp", "ChargingAlert");
            adView.setExpressAdViewListener(new ChargingAlertAdListener(adAnalytics));
            ((FrameLayout) findViewById(R.id.ad_container)).addView(adView);
            adAnalytics.recordChance();
            adView.switchAd();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // adView is set only in the charging case, so otherwise a new intent changes nothing.
        if (adView != null) {
            adView.switchAd();
        }
    }

    private void unlock() {
        sendBroadcast(new Intent(ACTION_DISMISSED));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
    }
}
