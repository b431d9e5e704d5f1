/*
 * Checks the storage and config helpers. An observer registered for one key in a named store fires
 * only when that key is written, object values are returned as a fresh instance on every read, and
 * MapUtils follows a key path through nested maps, giving the default whenever the path breaks.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import android.database.ContentObserver;

import com.oh.app.repositories.region.Regions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StorageConfigTest {
    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void observerFiresOnItsKeyOnly() {
        int[] changes = {0};
        // The observer is tied to one store name and one key; the writes below go through
        // AppStorage under the same store name.
        PrefsFactory.Companion.observe("screen_lock", "IS_SCREEN_LOCK_OPENED", new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                changes[0]++;
            }
        });
        AppStorage storage = AppStorage.Companion.get("screen_lock");
        storage.putBoolean("IS_SCREEN_LOCK_OPENED", true);
        storage.putBoolean("OTHER", true);
        // Only the write to the observed key counts; the write to OTHER does not trigger it.
        assertEquals(1, changes[0]);
    }

    @Test
    public void objectsReadBackAsNewCopies() {
        AppStorage storage = AppStorage.Companion.getInstance("objects");
        storage.putObject("K", new Regions());
        // Each read builds a new object, so two reads of the same key are never the same instance.
        assertNotSame(storage.getObject("K", Regions.class, null), storage.getObject("K", Regions.class, null));
        // The stored value cannot be read as a String, so the default is returned.
        assertEquals("def", storage.getObject("K", String.class, "def"));
    }

    @Test
    public void mapUtilsGivesDefaultsForNullMapMissingKeyOrWrongType() throws Exception {
        Map<String, Object> map = JsonUtils.parse(new ByteArrayInputStream("{\"a\":{\"s\":\"x\",\"n\":5}}".getBytes("UTF-8")));
        assertEquals("x", MapUtils.optString(map, "d", "a", "s"));
        assertEquals(5, MapUtils.optInt(map, -1, "a", "n"));
        assertEquals("d", MapUtils.optString(null, "d", "a", "s"));
        assertEquals("d", MapUtils.optString(map, "d", "a", "missing"));
        // "n" holds a number, and optString returns the default rather than converting it.
        assertEquals("d", MapUtils.optString(map, "d", "a", "n"));
        // The path continues below "s", which holds a string and not a map, so the default is
        // returned.
        assertEquals(-1, MapUtils.optInt(map, -1, "a", "s", "deeper"));
        // AppConfig reads through the same path lookup, and with no "X" under Application.Modules
        // it returns the default 3.
        assertEquals(3, AppConfig.getInt(3, "Application", "Modules", "X"));
    }
}
