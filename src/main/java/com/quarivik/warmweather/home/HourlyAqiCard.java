/*
 * Holds its HourlyAqiItem cells in items, which the caller fills, and shows them in a horizontal
 * list inside its holder.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.ArrayList;
import java.util.List;

/** The AQI page's next hours, a row of HourlyAqiItem cells. */
public final class HourlyAqiCard extends AbstractAdapterItem<NestedListHolder> {
    public final BaseActivity activity;
    public final List<HourlyAqiItem> items = new ArrayList<>();

    public HourlyAqiCard(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_hourly_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        // Each holder gets its own horizontal LinearLayoutManager, because a layout manager can
        // serve only one RecyclerView.
        return new NestedListHolder(view, adapter, new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ((NestedListHolder) holder).listAdapter.updateDataSet(new ArrayList<>(items));
    }
}
