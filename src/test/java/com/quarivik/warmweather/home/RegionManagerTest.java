/*
 * Exercises RegionManager's static state. It covers the saved list (marking the active, default
 * and fallback regions, removing duplicates, and moving the located region to the front) and the
 * single region-changed broadcast that a series of changes produces. It also covers building the
 * lookup map keyed by comma-joined paths from a country tree. setUp clears the static catalogue
 * and country and counts broadcasts on the application context.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.oh.app.repositories.region.Region;
import com.oh.app.repositories.region.Regions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RegionManagerTest {
    /**
     * An array, so the receiver can increment it from inside.
     */
    private final int[] broadcasts = {0};

    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        RegionManager.regionsByKey.clear();
        // The country is cached statically; clearing it makes the catalogue test begin with an
        // empty catalogue.
        RegionManager.country = null;
        BaseApplication.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts[0]++;
            }
        }, new IntentFilter("app.weather.repository.ACTION_REGION_CHANGED"));
    }

    private static Region region(String code) {
        // Builds a region whose key follows the "name,province,country" pattern the catalogue
        // uses.
        return new Region(code, "n" + code, "City " + code, "City " + code, 0, "City " + code + ",P,N");
    }

    @Test
    public void savedListMarksDedupesMovesActiveAndBroadcastsOnce() {
        assertNull(RegionManager.getActiveRegion());
        Regions regions = new Regions();
        regions.list.add(region("1"));
        RegionManager.saveRegions(regions);
        // With only one region saved, it becomes the active one.
        assertEquals("1", RegionManager.getActiveRegion().code);

        RegionManager.addRegion(region("2"));
        // Adding the same code twice leaves a single entry, and adding a region does not change
        // the active one.
        RegionManager.addRegion(region("2"));
        assertEquals(2, RegionManager.getSelectedRegions().size());
        assertEquals("1", RegionManager.getActiveRegion().code);

        RegionManager.addCurrentRegion(region("2"));
        assertEquals("2", RegionManager.getActiveRegion().code);
        // addCurrentRegion moves the active region but leaves the default region unchanged.
        assertEquals("1", RegionManager.getDefaultRegion().code);

        // The located region goes to the front, a later one takes its slot.
        RegionManager.setPrimaryRegion(region("3"));
        RegionManager.setPrimaryRegion(region("4"));
        ArrayList<String> codes = new ArrayList<>();
        for (Region it : RegionManager.getSelectedRegions()) {
            codes.add(it.code);
        }
        // The located region 4 takes the front slot that 3 held. The other regions keep their
        // order and 3 is no longer listed.
        assertEquals(Arrays.asList("4", "1", "2"), codes);
        assertEquals("4", RegionManager.getFallbackRegion().code);

        // Six changes come out as one broadcast after the looper has run 200 ms; the second idle
        // delivers that broadcast to the receiver.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, broadcasts[0]);
    }

    @Test
    public void catalogueIsEmptyWithoutAssetAndKeyedFromTheTree() throws Exception {
        // With no bundled catalogue asset, the country has no provinces and the key map stays
        // empty.
        RegionManager.loadCountries();
        assertTrue(RegionManager.getCountry().provinces.isEmpty());
        assertTrue(RegionManager.regionsByKey.isEmpty());

        // Country N contains province P, which contains city C (code 2), which contains district D
        // (code 3). The extra element 7 is not an object, and parsing skips it.
        String json = "{\"country\":\"N\",\"children\":[{\"name\":\"P\",\"children\":[{\"name\":\"C\",\"code\":\"2\","
                + "\"nationalCode\":\"200\",\"children\":[{\"name\":\"D\",\"code\":\"3\",\"nationalCode\":\"300\"}, 7]}]}]}";
        RegionManager.country = RegionManager.parseCountryTree(JsonUtils.parse(new ByteArrayInputStream(json.getBytes("UTF-8"))));
        // Keys are built from the node up to the country. The deeper node D is added before its
        // parent C.
        assertEquals(Arrays.asList("D,C,P,N", "C,P,N"), new ArrayList<>(RegionManager.regionsByKey.keySet()));
        assertEquals("C", RegionManager.getCountry().provinces.get(0).cities.get(0).name);
        assertEquals("D", RegionManager.findRegionByNationalCode("300").name);
        assertEquals("C", RegionManager.findRegionByCode("2").name);
        // An empty national code finds nothing.
        assertNull(RegionManager.findRegionByNationalCode(""));
    }
}
