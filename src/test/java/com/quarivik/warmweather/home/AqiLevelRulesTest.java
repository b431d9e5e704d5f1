/*
 * Checks AqiKt's level rules, each taking an AQI as text: the level name, background and legend
 * colours, the description and a 0 to 1 progress value. The boundary values pin where one level
 * ends and the next begins, and the odd inputs pin the fallbacks. setUp must set
 * BaseApplication.context first, because color() and the description lookup resolve resources
 * through it.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertEquals;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: AqiKt's level rules, which the AQI tab and the home realtime card share. */
@RunWith(RobolectricTestRunner.class)
public class AqiLevelRulesTest {
    @Before
    public void setUp() {
        BaseApplication.context = RuntimeEnvironment.getApplication();
    }

    private static int color(int res) {
        return ContextCompat.getColor(BaseApplication.context, res);
    }

    @Test
    public void levelBoundsAreExclusiveAndBadInputIsLowest() {
        // Level tops are inclusive: 50 is still the first level and 51 the second, and 300 versus
        // 301 splits the last two. A non-number falls to the lowest level, and parseAqi reads
        // "12.5" as 0, so a decimal is not taken as a number here.
        assertEquals("优", AqiKt.getAqiLevel("50"));
        assertEquals("良", AqiKt.getAqiLevel("51"));
        assertEquals("重度", AqiKt.getAqiLevel("300"));
        assertEquals("严重", AqiKt.getAqiLevel("301"));
        assertEquals("优", AqiKt.getAqiLevel("x"));
        assertEquals(0, AqiKt.parseAqi("12.5"));
    }

    @Test
    public void coloursAndTextFollowTheLevel() {
        assertEquals(color(R.color.aqi_level_1_background), AqiKt.getAqiBackgroundColor("50"));
        assertEquals(color(R.color.aqi_level_2_background), AqiKt.getAqiBackgroundColor("51"));
        assertEquals(color(R.color.aqi_level_6_background), AqiKt.getAqiBackgroundColor("301"));
        assertEquals(BaseApplication.context.getString(R.string.aqi_desc_l5), AqiKt.getAqiDescription("300"));
        // Legend colour accepts a level name. A numeric string such as "120" gets the level-1
        // legend rather than the colour its value would give.
        assertEquals(color(R.color.aqi_level_3_legend), AqiKt.getAqiLegendColor("轻度"));
        assertEquals(color(R.color.aqi_level_1_legend), AqiKt.getAqiLegendColor("120"));
    }

    @Test
    public void progressUsesItsOwnBands() {
        // Progress reads fractional text, unlike parseAqi, and each band takes one sixth of the
        // bar. "17.5" is halfway into the first band and gives 0.5/6, "375" gives 5/6 plus half a
        // sixth, values above the top clamp to 1, and bad input gives 0.
        assertEquals(0.4375f, AqiKt.getAqiProgress("100"), 1e-6f);
        assertEquals(0.5f / 6, AqiKt.getAqiProgress("17.5"), 1e-6f);
        assertEquals(5f / 6 + 0.5f / 6, AqiKt.getAqiProgress("375"), 1e-6f);
        assertEquals(1f, AqiKt.getAqiProgress("501"), 0f);
        assertEquals(0f, AqiKt.getAqiProgress("x"), 0f);
    }
}
