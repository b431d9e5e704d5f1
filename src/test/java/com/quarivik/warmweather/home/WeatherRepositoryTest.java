/*
 * Runs WeatherRepository's init and Builder loads against a WeatherServer that serves the fixture
 * directory, counting ACTION_DATA_CHANGED broadcasts with a receiver registered in setUp. The
 * static helpers startServer, configure, await and load are shared with WeatherCardsTest.
 * startServer points AppConfig at the server; load waits for earlier refreshes, then for one
 * Builder load to call back; await pumps the main looper while it polls. The tests check that a
 * successful load caches data and broadcasts later, that failed loads change nothing, and that a
 * load does not block its caller.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.oh.app.repositories.region.Region;
import com.oh.app.repositories.region.Regions;
import com.oh.app.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The weather data jobs against the local WeatherServer: load a region, app start, failed refresh. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRepositoryTest {
    /**
     * The region code that also names the fixture file /weather/<CODE>.json, whose directory the
     * server serves.
     */
    static final String CODE = "101010100";
    private WeatherServer server;
    /**
     * Counts data-changed broadcasts; JUnit makes a new instance for each test, so it starts at 0.
     */
    private int changed;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // Clearing the service and the region map gives every test an unbound repository with
        // nothing cached in memory.
        WeatherRepository.service = null;
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        server = startServer("key");
        BaseApplication.context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                changed++;
            }
        }, new IntentFilter("weather.repository.ACTION_DATA_CHANGED"));
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    static WeatherServer startServer(String key) throws Exception {
        File dir = new File(WeatherRepositoryTest.class.getResource("/weather/" + CODE + ".json").toURI()).getParentFile();
        WeatherServer server = WeatherServer.start(dir, key);
        configure(server.url(), key);
        return server;
    }

    static void configure(String address, String key) {
        // Replaces the whole "Application" entry, with the server address, the key and the static
        // map address all pointing at one address.
        AppConfig.config.put("Application", Map.of("Modules", Map.of("ServerAddress", address, "ServerKey", key, "StaticMapAddress", address)));
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 1500 rounds of idling plus a 10 ms sleep, about 15 seconds; the final assert turns
        // a timeout into a test failure.
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    static void load(String code) throws Exception {
        // Earlier refreshes end first, so their reports release no client of this load.
        WeatherDataManager.refreshExecutor.submit(() -> { }).get();
        // Idling delivers whatever those earlier refreshes posted to the main looper before the
        // new load starts.
        shadowOf(Looper.getMainLooper()).idle();
        boolean[] loaded = {false};
        WeatherRepository.Builder builder = new WeatherRepository.Builder();
        // The callback releases the builder before it raises the flag, so every load cleans up
        // before the next one begins.
        builder.load(code, () -> {
            builder.release();
            loaded[0] = true;
        });
        await(() -> loaded[0]);
    }

    @Test
    public void loadFetchesTheRegionThenBroadcasts() throws Exception {
        WeatherRepository.init();
        load(CODE);
        WeatherData weather = WeatherRepository.getWeather(CODE);
        assertEquals("21", weather.currentWeather.temperature);
        assertEquals("Blue gale warning", weather.alarms.get(0).title);
        assertEquals(24, weather.hourlyForecast.size());
        assertTrue(AppStorage.Companion.prefs("weather_load_config").getLong("LAST_UPDATE_TIME", 0L) > 0L);
        // The load has finished but no broadcast has arrived yet; only after the main looper runs
        // 1 second ahead does exactly one arrive.
        assertEquals(0, changed);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, changed);
    }

    @Test
    public void appStartFetchesTheActiveRegionAndLaterReadsTheCache() throws Exception {
        Regions regions = new Regions();
        regions.list.add(new Region(CODE, CODE, "Springfield", "Springfield", 0, "Springfield"));
        RegionManager.saveRegions(regions);
        WeatherRepository.init();
        // init alone fetches the saved region in the background, so the test polls until its
        // weather appears.
        await(() -> WeatherRepository.getWeather(CODE) != null);
        // With the server stopped and the memory map cleared, the second init must fill the region
        // from stored data at once, because the assertion follows with no wait.
        server.stop();
        server = null;
        WeatherRepository.regionWeather = new LinkedHashMap<>();
        WeatherRepository.init();
        assertEquals(CODE, WeatherRepository.getWeather(CODE).aqi.ranks.get(0).cityId);
    }

    @Test
    public void failedRefreshKeepsTheDataAndSendsNothing() throws Exception {
        WeatherRepository.init();
        load(CODE);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WeatherData before = WeatherRepository.getWeather(CODE);
        changed = 0;
        // A wrong key, an unknown region and a stopped server each make a load fail, and each load
        // still calls back, since load returns only after the callback.
        configure(server.url(), "wrong key");
        load(CODE);
        configure(server.url(), "key");
        load("404404");
        server.stop();
        server = null;
        load(CODE);
        // Even after 2 seconds of main-looper time no broadcast arrives, and the region keeps the
        // very same WeatherData object.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(0, changed);
        assertSame(before, WeatherRepository.getWeather(CODE));
    }

    @Test
    public void aLoadLeavesTheMainThreadFreeWhileTheServerAnswers() throws Exception {
        load(CODE); // binds the service
        MockWebServer slow = new MockWebServer();
        slow.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Every response waits 1 second before its headers and returns code 1.
                return new MockResponse().setHeadersDelay(1, TimeUnit.SECONDS).setBody("{\"code\":1}");
            }
        });
        slow.start();
        // The slow server's URL is configured without its trailing slash.
        configure(slow.url("/").toString().replaceAll("/$", ""), "key");
        long start = System.nanoTime();
        new WeatherRepository.Builder().load(CODE, () -> { });
        // The call returns within 500 ms although every response takes a second, so the requests
        // do not run on the calling thread.
        assertTrue(System.nanoTime() - start < TimeUnit.MILLISECONDS.toNanos(500));
        for (int i = 0; i < 3; i++) {
            // Each takeRequest waits up to 5 seconds, so this checks that three requests reach the
            // server.
            assertNotNull(slow.takeRequest(5, TimeUnit.SECONDS));
        }
        slow.shutdown();
    }

    @Test
    public void loadMergesIntoOtherCachedRegions() throws Exception {
        // Realtime data for region "1" is already stored before the load.
        AppStorage.Companion.prefs("weather_load_config")
                .putString("REALTIME_DATA", "{\"code\":0,\"data\":{\"1\":{\"realtime\":{\"temperature\":\"5\"}}}}");
        load(CODE);
        // After the load both keys are present, "1" first, so new data is merged into the stored
        // data rather than replacing it.
        assertEquals("[1, " + CODE + "]", WeatherRepository.INSTANCE.loadRealtime().keySet().toString());
    }

    @Test
    public void emptyKeySignsWithAnEmptySignature() throws Exception {
        server.stop();
        // A load against a server started with an empty key still succeeds, as the stored update
        // time shows.
        server = startServer("");
        load(CODE);
        assertTrue(AppStorage.Companion.prefs("weather_load_config").getLong("LAST_UPDATE_TIME", 0L) > 0L);
    }
}
