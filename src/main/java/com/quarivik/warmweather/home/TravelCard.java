/*
 * Feed item that inflates item_travel_card, reports a span size of 8, and on each bind sets a
 * TravelClickListener holding this card on the row. Its ViewHolder adds nothing to
 * AbstractViewHolder.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The feed's travel card: a title row that opens the travel weather screen. */
public final class TravelCard extends AbstractAdapterItem<TravelCard.ViewHolder> implements ItemLayoutSpec {
    public final Context context;

    public TravelCard(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_travel_card;
    }

    @Override
    public int getSpanSize() {
        return 8;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // Setting the listener on every bind replaces whatever listener a recycled row had.
        holder.itemView.setOnClickListener(new TravelClickListener(this));
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
        }
    }
}
