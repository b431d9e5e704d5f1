/*
 * Shows a region's life suggestions as one list item holding a nested two-column grid. Callers
 * fill the public items list. Each bind hands the nested adapter a fresh copy of that list, so the
 * grid shows the entries present at bind time, and later changes appear only after the card is
 * bound again.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** The AQI page's life suggestions, a grid of LifeIndexEntryItem cells. */
public final class LifeIndexCard extends AbstractAdapterItem<NestedListHolder> {
    public final Context context;
    public final ArrayList<LifeIndexEntryItem> items = new ArrayList<>();

    public LifeIndexCard(BaseActivity activity) {
        this.context = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_life_index_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        // The nested grid's GridLayoutManager has two spans and is built from the activity passed
        // to the constructor.
        return new NestedListHolder(view, adapter, new GridLayoutManager(context, 2));
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ((NestedListHolder) holder).listAdapter.updateDataSet(new ArrayList<>(items));
    }
}
