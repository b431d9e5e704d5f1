/*
 * Drives the city search and city list screens against a local WeatherServer. Tapping a row must
 * load that city, make it the active region and start MainActivity. setUp resets the shared static
 * state in BaseApplication, WeatherRepository and RegionManager before each test. It then installs
 * a two-city catalogue parsed from inline JSON, so both screens offer the same Springfield entry.
 * tapRowAndExpectMain serves both tests: it flushes the main looper, clicks a row, polls for a
 * started activity and checks the result.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.cityManager.CityAddActivity;
import com.oh.app.modules.cityManager.CityChooseActivity;
import com.oh.app.server.WeatherServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

/** Jobs 4 and 5: a city tapped in the search or the list is loaded, made active, and MainActivity opens. */
@RunWith(RobolectricTestRunner.class)
public class CityPickTest {
    private static final String CODE = WeatherRepositoryTest.CODE;
    private WeatherServer server;

    @Before
    public void setUp() throws Exception {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        // Null service and an empty regionsByKey, so nothing cached by an earlier test is reused
        // here.
        WeatherRepository.service = null;
        RegionManager.regionsByKey.clear();
        // One province P with Shelbyville (code 1) before Springfield (CODE), so the search
        // "Spring" matches only Springfield.
        String json = "{\"country\":\"N\",\"children\":[{\"name\":\"P\",\"children\":[{\"name\":\"Shelbyville\",\"code\":\"1\"},"
                + "{\"name\":\"Springfield\",\"code\":\"" + CODE + "\"}]}]}";
        RegionManager.country = RegionManager.parseCountryTree(JsonUtils.parse(new ByteArrayInputStream(json.getBytes("UTF-8"))));
        server = WeatherRepositoryTest.startServer("key");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void tapRowAndExpectMain(Activity activity, int row) throws Exception {
        // Idle first so that work the screen posted has run before getChildAt is asked for a row.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(row).performClick();
        // Poll with await until a started activity has been recorded, then consume it with
        // getNextStartedActivity.
        WeatherRepositoryTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Both tests tap the Springfield row, so the active region must carry CODE afterwards.
        assertEquals(CODE, RegionManager.getActiveRegion().code);
    }

    @Test
    public void searchFiltersTheCatalogueAndTheTappedCityBecomesActive() throws Exception {
        CityAddActivity activity = Robolectric.buildActivity(CityAddActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_search)).setText("Spring");
        // The filter must drop Shelbyville and leave one result, which is then row 0.
        assertEquals(1, activity.searchResult.size());
        tapRowAndExpectMain(activity, 0);
    }

    @Test
    public void chosenCityFromTheListBecomesActive() throws Exception {
        CityChooseActivity activity = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
        // Row 1 is the row expected to carry Springfield in the list screen.
        tapRowAndExpectMain(activity, 1);
    }
}
