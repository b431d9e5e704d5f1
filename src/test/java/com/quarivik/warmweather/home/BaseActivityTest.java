/*
 * Checks that showDialogSafely keeps at most one dialog on screen, dismissing the previous one
 * when a new one is shown. It also checks that destroying the activity dismisses the dialog still
 * showing.
 */
package com.quarivik.warmweather.home;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    @Test
    public void showsOneDialogAtATimeAndDropsItOnDestroy() {
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        BaseActivity activity = controller.setup().get();
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        activity.showDialogSafely(first);
        activity.showDialogSafely(second);
        assertFalse(first.isShowing());
        assertTrue(second.isShowing());
        // Destroy goes through the controller's lifecycle, so the activity's own teardown, not the
        // test, has to hide the second dialog.
        controller.destroy();
        assertFalse(second.isShowing());
    }
}
