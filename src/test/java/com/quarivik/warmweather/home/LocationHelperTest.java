/*
 * Checks LocationHelper's locate loop on a shadowed location service and geocoder that
 * DeviceShadows controls. Setting a callback starts a locate. Each result comes back on the main
 * looper and is written into results, and the test reads RegionManager's active region and the
 * alarm that schedules a retry.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import com.oh.app.repositories.region.Region;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {DeviceShadows.Manager.class, DeviceShadows.Coder.class})
public class LocationHelperTest {
    // Each entry is "code/poiName" for a success or "failed" for a failure.
    private final List<String> results = new ArrayList<>();

    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        RegionManager.regionsByKey.clear();
        // The only catalogue entry, with 430000 as its second value; a fix must resolve to this
        // entry to count as known.
        RegionManager.regionsByKey.put("C,P,N", new Region("2", "430000", "C", "C", 0, "C,P,N"));
        // The permission is granted, so the helper goes straight to locating and no request is
        // made.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void locate() {
        // Setting the callback starts a locate, which is why each test calls this again after
        // changing the shadowed location.
        LocationHelper.INSTANCE.setLocationCallback(new LocationHelper.LocationCallback() {
            @Override
            public void onLocationSuccess(Region region, String poiName) {
                results.add(region.code + "/" + poiName);
            }

            @Override
            public void onLocationFailed() {
                results.add("failed");
            }
        });
        // Results are posted to the main looper, so nothing arrives until it has been idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unknownAreaKeepsPollingAKnownOneBecomesPrimaryAndStopsTheAlarm() {
        DeviceShadows.set("999999", "Nowhere");
        locate();
        // An area missing from the catalogue calls neither callback method; the helper schedules
        // an alarm to try again.
        assertTrue(results.isEmpty());
        assertNotNull(shadowOf(LocationHelper.INSTANCE.getAlarmManager()).getNextScheduledAlarm());

        DeviceShadows.set("430000", "Riverside");
        locate();
        // Only the second, known fix is reported, as the region code followed by the place name.
        assertEquals(List.of("2/Riverside"), results);
        assertTrue(RegionManager.getActiveRegion().isPrimary());
        assertEquals("Riverside", RegionManager.getActiveRegion().locationName);
        assertEquals(30.5, LocationHelper.latitude, 0.0);
        // A successful fix cancels the retry alarm.
        assertNull(shadowOf(LocationHelper.INSTANCE.getAlarmManager()).getNextScheduledAlarm());
    }
}
