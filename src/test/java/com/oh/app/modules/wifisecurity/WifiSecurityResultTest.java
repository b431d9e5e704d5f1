/*
 * Tests the Wi-Fi scan's result screen, which is filled from NetworkUtils' static speed text and
 * device list and from the Wi-Fi manager's SSID, set here through WifiSecurityScanTest.setSsid.
 * The static fields are set before the activity is built so the screen finds them when it lays
 * out. A second test checks the vendor lookup that fills each device row's vendor text.
 */
package com.oh.app.modules.wifisecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.warmweather.home.NetworkUtils;
import com.quarivik.warmweather.home.WifiInfoItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

/** The scan's result screen, and the vendor lookup its rows use. */
@RunWith(RobolectricTestRunner.class)
public class WifiSecurityResultTest {
    /**
     * Reads the text of the TextView with the given id.
     */
    private static String text(WifiSecurityDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void resultShowsTheNetworkTheSpeedAndOneRowPerDeviceAndOpensTheSpeedTest() {
        WifiSecurityScanTest.setSsid("HomeNet");
        NetworkUtils.speedText = "1.0 MB/s";
        NetworkUtils.devices.clear();
        NetworkUtils.devices.add(new WifiInfoItem("192.0.2.1", "B8:27:EB:01:02:03", "Raspberry Pi Foundation", "gateway"));
        // A device with an empty vendor and an empty label; only the first row's text is checked.
        NetworkUtils.devices.add(new WifiInfoItem("192.0.2.7", "02:11:22:33:44:55", "", ""));
        WifiSecurityDetailActivity activity = Robolectric.buildActivity(WifiSecurityDetailActivity.class).setup().get();

        assertEquals("Network: HomeNet", text(activity, R.id.ssid_label));
        assertEquals("This device: " + NetworkUtils.INSTANCE.getLocalIpAddress(), text(activity, R.id.ip_label));
        assertEquals("Download speed: 1.0 MB/s", text(activity, R.id.speed_label));
        ViewGroup rows = activity.findViewById(R.id.device_container);
        assertEquals(2, rows.getChildCount());
        // Row format: label · IP on the first line, then MAC · vendor on the second.
        assertEquals("gateway · 192.0.2.1\nMAC B8:27:EB:01:02:03 · Raspberry Pi Foundation",
                ((TextView) rows.getChildAt(0)).getText().toString());

        activity.findViewById(R.id.test_speed_button).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WifiSecurityTestSpeedActivity.class.getName(), next.getComponent().getClassName());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void vendorKeyIsTheFirstThreeOctetsUpperCasedWhateverTheSeparators() {
        // The lowercase colon form and the uppercase dash form share their first three octets and
        // give the same vendor; a five-digit prefix, an unknown prefix and null all give an empty
        // string.
        assertEquals("Raspberry Pi Foundation", NetworkUtils.INSTANCE.getManufacturer("b8:27:eb:01:02:03"));
        assertEquals("Raspberry Pi Foundation", NetworkUtils.INSTANCE.getManufacturer("B8-27-EB"));
        assertEquals("VMware, Inc.", NetworkUtils.INSTANCE.getManufacturer("00:0c:29:aa:bb:cc"));
        assertEquals("", NetworkUtils.INSTANCE.getManufacturer("b8:27:e"));
        assertEquals("", NetworkUtils.INSTANCE.getManufacturer("02:00:00:00:00:01"));
        assertEquals("", NetworkUtils.INSTANCE.getManufacturer(null));
    }
}
