/*
 * A PlacementItem whose validity reads the shared JunkScanCache total, so it becomes valid as soon
 * as scan results add sizes.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.junkclean.JunkCleanActivity;

/** Launch content "JunkClean": valid while a junk scan has found junk not cleaned yet; shows the junk list. */
public final class JunkCleanPlacementItem implements PlacementItem {
    @Override
    public boolean isValid() {
        return JunkScanCache.totalSize.get() > 0;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void show(Activity activity, ContentShowListener listener) {
        activity.startActivity(new Intent(activity, JunkCleanActivity.class));
    }

    @Override
    public String contentId() {
        return "JunkClean";
    }
}
