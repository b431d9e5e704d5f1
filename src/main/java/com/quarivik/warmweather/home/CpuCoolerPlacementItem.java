/*
 * The PlacementItem for the CPU cooler: there is nothing to prepare, and show opens
 * CpuScanActivity from the given activity without using the listener.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.content.Intent;

import com.oh.app.modules.cpucooler.CpuScanActivity;

/** Launch content "CpuCooler": always valid; starts the CPU scan. */
public final class CpuCoolerPlacementItem implements PlacementItem {
    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void show(Activity activity, ContentShowListener listener) {
        activity.startActivity(new Intent(activity, CpuScanActivity.class));
    }

    @Override
    public String contentId() {
        // A fixed id for this content, the same for every instance.
        return "CpuCooler";
    }
}
