/*
 * Checks the consent flow of EnterActivity by launching it with the package's launcher intent and
 * clicking the buttons of the dialog it shows. The agreed flag lives in static prefs, so @Before
 * resets it to make every test a first launch. Started activities are read back through the
 * activity's shadow instead of being run.
 */
package com.oh.app.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.oh.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Job 2: first launch asks for consent; agree opens MainActivity, disagree quits, later launches skip it. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    @Before
    public void firstLaunch() {
        EnterActivity.prefs.putFlag(EnterActivity.PREF_KEY_PRIVACY_AGREED, false);
    }

    /**
     * setup() resumes the activity, so on a first launch the consent dialog is already showing
     * when this returns.
     */
    private EnterActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.oh.app");
        return (EnterActivity) Robolectric.buildActivity(EnterActivity.class, launcher).setup().get();
    }

    @Test
    public void disagreeQuits() {
        EnterActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(activity.isFinishing());
        // Disagreeing starts nothing, finishes the activity and leaves the flag false.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(EnterActivity.prefs.getFlag(EnterActivity.PREF_KEY_PRIVACY_AGREED));
    }

    @Test
    public void agreeIsSavedAndLaterLaunchesSkipTheDialog() {
        EnterActivity first = launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.btn_agree).performClick();
        Intent main = shadowOf(first).getNextStartedActivity();
        // Agreeing starts MainActivity with the from-enter extra and finishes the consent screen.
        assertEquals("com.oh.app.main.MainActivity", main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("EXTRA_KEY_IS_FROM_ENTER", false));
        assertTrue(first.isFinishing());

        // Clears the dialog record, so the null below proves the second launch showed no dialog.
        ShadowDialog.reset();
        EnterActivity later = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // The later launch stays open until the splash delay has run on the main looper's clock.
        assertFalse(later.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(EnterActivity.SPLASH_MILLIS));
        main = shadowOf(later).getNextStartedActivity();
        assertEquals("com.oh.app.main.MainActivity", main.getComponent().getClassName());
        // The splash path marks its intent with the interstitial extra, unlike the consent path's
        // from-enter extra.
        assertTrue(main.getBooleanExtra("EXTRA_KEY_IS_ENTER_INSTERSTITIAL", false));
        assertTrue(later.isFinishing());
    }
}
