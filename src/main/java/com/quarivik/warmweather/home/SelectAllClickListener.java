/*
 * Select-all toggle for a list of package items. It fills or empties PackageTracker.packageNames,
 * reports the new count to onCheckedChange if one is set, and then rebinds the adapter.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import kotlin.jvm.functions.Function1;

public final class SelectAllClickListener implements View.OnClickListener {
    public final ItemAdapter adapter;

    // Clears the selection when everything is selected, otherwise selects every item
    @Override
    public final void onClick(View view) {
        int selectedCount = PackageTracker.packageNames.size();
        // Only the counts are compared, not the contents. For example, 3 selected out of 3 items
        // clears the selection and reports 0.
        if (selectedCount == PackageTracker.items.size()) {
            PackageTracker.packageNames.clear();
            Function1 countListener = PackageTracker.onCheckedChange;
            if (countListener != null) {
                countListener.invoke(PackageTracker.packageNames.size());
            }
        } else {
            // Clearing first means the selection ends with exactly one add per item, in item
            // order.
            PackageTracker.packageNames.clear();
            for (CpuItem item : PackageTracker.items) {
                PackageTracker.packageNames.add(item.packageName);
            }

            Function1 countListener = PackageTracker.onCheckedChange;
            if (countListener != null) {
                countListener.invoke(PackageTracker.packageNames.size());
            }
        }

        // The adapter is rebound on both paths so the checkboxes match the new selection.
        adapter.notifyDataSetChanged();
    }

    public SelectAllClickListener(ItemAdapter adapter) {
        this.adapter = adapter;
    }
}
