/*
 * Shows the current Wi-Fi name, the local IP and the last measured speed text from NetworkUtils.
 * It then adds one text row per device in NetworkUtils.devices, with host name, IP, MAC and
 * vendor, in list order. The toolbar serves as the action bar, and its home item closes the page.
 */
package com.oh.app.modules.wifisecurity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.NetworkUtils;
import com.quarivik.warmweather.home.WifiInfoItem;

import java.util.ArrayList;

/**
 * The scan's result: the network's name, this device's address, the measured speed and one row per
 * device found; "Test speed" opens the speed test.
 */
public final class WifiSecurityDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_detail);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ((TextView) findViewById(R.id.ssid_label)).setText(
                getString(R.string.wifi_security_detail_ssid, NetworkUtils.INSTANCE.getWifiSsid()));
        ((TextView) findViewById(R.id.ip_label)).setText(
                getString(R.string.wifi_security_detail_ip, NetworkUtils.INSTANCE.getLocalIpAddress()));
        ((TextView) findViewById(R.id.speed_label)).setText(
                getString(R.string.wifi_security_detail_speed, NetworkUtils.speedText));
        ViewGroup deviceContainer = findViewById(R.id.device_container);
        // Iterating over a copy keeps the loop on a fixed snapshot, even if the shared device list
        // changes meanwhile.
        for (WifiInfoItem device : new ArrayList<>(NetworkUtils.devices)) {
            TextView row = new TextView(this);
            row.setTextColor(getResources().getColor(R.color.wifi_security_text));
            // The top padding of 16 is in raw pixels, so the gap looks smaller on denser screens.
            row.setPadding(0, 16, 0, 0);
            row.setText(getString(R.string.wifi_security_detail_device, device.hostName, device.ip, device.mac,
                    device.vendor));
            deviceContainer.addView(row);
        }
        findViewById(R.id.test_speed_button).setOnClickListener(
                view -> startActivity(new Intent(this, WifiSecurityTestSpeedActivity.class)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
