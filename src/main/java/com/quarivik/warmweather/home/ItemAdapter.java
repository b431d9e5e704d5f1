/*
 * Adds two things to FlexibleAdapter. It remembers the RecyclerView it was last attached to, and
 * it offers a position-based isExpandable and a four-flag expand, both delegating to the base
 * class.
 */
package com.quarivik.warmweather.home;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

/** The app's list adapter: FlexibleAdapter over the app's items. */
public class ItemAdapter<T extends IFlexible> extends FlexibleAdapter<T> {
    public RecyclerView recyclerView;

    public ItemAdapter(List<T> items) {
        super(items);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Stays null until attachment, and keeps the last view after detaching, since detachment
        // is not overridden.
        this.recyclerView = recyclerView;
    }

    public boolean isExpandable(int position) {
        return isExpandable(getItem(position));
    }

    /** FlexibleAdapter's own expand with these flags is private; its public expand(int, boolean) is it with expandAll and notifyParent false. */
    public int expand(int position, boolean expandAll, boolean init, boolean notifyParent) {
        return expand(position, init);
    }
}
