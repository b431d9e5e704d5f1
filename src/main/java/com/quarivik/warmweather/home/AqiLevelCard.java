package com.quarivik.warmweather.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The AQI page's legend: the six AQI levels as coloured chips, on the card's background colour. */
public final class AqiLevelCard extends AbstractAdapterItem<AqiLevelCard.ViewHolder> implements ItemLayoutSpec {
    public final BaseActivity activity;
    public final String label;
    public int spanSize;
    public int backgroundColor;

    public AqiLevelCard(BaseActivity activity, String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public int getSpanSize() {
        return spanSize;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_level_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        holder.itemView.setBackgroundColor(backgroundColor);
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
        }
    }
}
