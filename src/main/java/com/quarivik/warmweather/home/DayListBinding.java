/*
 * Wraps the day-list layout, whose root is itself the RecyclerView. That is why getRoot and
 * recyclerView return the same view. inflate always inflates without attaching, then adds the root
 * to the parent itself only when attachToParent is true.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

/** View binding of res/layout/day_list.xml: the list of one forecast day page. */
public final class DayListBinding {
    private final RecyclerView rootView;
    public final RecyclerView recyclerView;

    private DayListBinding(RecyclerView rootView) {
        this.rootView = rootView;
        // The layout has no child views, so the root also serves as the list.
        this.recyclerView = rootView;
    }

    public RecyclerView getRoot() {
        return rootView;
    }

    public static DayListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        RecyclerView root = (RecyclerView) inflater.inflate(R.layout.day_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DayListBinding(root);
    }
}
