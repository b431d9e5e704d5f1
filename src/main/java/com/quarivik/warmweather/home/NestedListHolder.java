/*
 * Card holder whose own RecyclerView shows the card's items. The caller's layout manager decides
 * whether they form a row or a grid, and the inner adapter starts empty and is filled later.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;

/** The holder of an AQI card that shows a row or grid of items in its own list (recycler_view). */
public final class NestedListHolder extends AbstractViewHolder {
    public final RecyclerView recyclerView;
    public final ItemAdapter<AbstractAdapterItem<?>> listAdapter = new ItemAdapter<>(new ArrayList<>());

    public NestedListHolder(View view, ItemAdapter adapter, RecyclerView.LayoutManager layoutManager) {
        super(view, adapter, false);
        // listAdapter is built during field initialisation, before this body runs, so it already
        // exists when it is set here.
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(listAdapter);
    }
}
