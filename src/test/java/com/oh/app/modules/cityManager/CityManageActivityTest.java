/*
 * Saves one region through RegionManager, then opens CityManageActivity with going back disabled.
 * It checks that the back icon is gone, that the list's first row shows the saved city, and that
 * the add-city control starts CityAddActivity.
 */
package com.oh.app.modules.cityManager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.repositories.region.Region;
import com.oh.app.repositories.region.Regions;
import com.quarivik.warmweather.home.BaseApplication;
import com.quarivik.warmweather.home.RegionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityManageActivityTest {
    @Test
    public void listsSavedCitiesHidesBackAndOpensSearch() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
        Regions regions = new Regions();
        // Only one region is saved, so the list has exactly one row and it sits at child index 0.
        regions.list.add(new Region("2", "200", "Riverside", "Riverside", 0, "Riverside,P,N"));
        RegionManager.saveRegions(regions);

        // Passing false for extra_can_go_back is what hides the back icon.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityManageActivity.class).putExtra("extra_can_go_back", false);
        CityManageActivity activity = Robolectric.buildActivity(CityManageActivity.class, intent).setup().get();
        // Idling lets the list lay out its rows before getChildAt(0) is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_back).getVisibility());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertEquals("Riverside", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());

        activity.findViewById(R.id.tv_add_city).performClick();
        assertEquals(CityAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
