/*
 * Robolectric shadows that make LocationManager report one fixed last-known location and Geocoder
 * return one address. Both read static fields that set() rewrites between tests.
 */
package com.quarivik.warmweather.home;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The device's fix and geocoder as tests set them, for every context (LocationHelper keeps its first one). */
public final class DeviceShadows {
    /**
     * Shared by both shadows; null means every provider has no last known location.
     */
    static Location fix;
    static Address place;

    /** Sets the fix at (lat, lng) and the address with that postal code; a null code clears the fix. */
    static void set(String postalCode, String featureName) {
        // Both fields are cleared first, so a null code leaves neither a fix nor an address from
        // an earlier call.
        fix = null;
        place = null;
        if (postalCode != null) {
            fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(30.5);
            fix.setLongitude(114.3);
            place = new Address(Locale.US);
            place.setPostalCode(postalCode);
            place.setFeatureName(featureName);
        }
    }

    @Implements(LocationManager.class)
    public static class Manager extends ShadowLocationManager {
        @Implementation
        protected Location getLastKnownLocation(String provider) {
            // The provider argument is ignored: every provider returns the same fix.
            return fix;
        }
    }

    @Implements(Geocoder.class)
    public static class Coder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // Coordinates and max are ignored; with no address set the result is an empty list,
            // never null.
            return place == null ? Collections.emptyList() : Collections.singletonList(place);
        }
    }
}
