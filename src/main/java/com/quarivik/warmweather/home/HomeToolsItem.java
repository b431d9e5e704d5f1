/*
 * A feed card of two text buttons. Each bind gives them a NavigateClickListener carrying an index
 * (0 Wi-Fi, 1 CPU) and this item.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The weather feed's tools card: the Wi-Fi security scan and the CPU cooler. */
public final class HomeToolsItem extends AbstractAdapterItem<HomeToolsItem.ViewHolder> implements ItemLayoutSpec {
    /**
     * Kept for the click listeners, which receive this item.
     */
    public final Context context;

    public HomeToolsItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_tools;
    }

    @Override
    public int getSpanSize() {
        // Order key 9 sorts this card after the forecast card's 1.
        return 9;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        // Listeners are set on every bind, so a recycled holder always points at the item now
        // bound to it.
        h.tvWifi.setOnClickListener(new NavigateClickListener(0, this));
        h.tvCpu.setOnClickListener(new NavigateClickListener(1, this));
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvWifi;
        public final TextView tvCpu;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvWifi = view.findViewById(R.id.tv_wifi);
            tvCpu = view.findViewById(R.id.tv_cpu);
        }
    }
}
