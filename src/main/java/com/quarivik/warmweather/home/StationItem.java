/*
 * Adapter item carrying one station's texts and a selected flag. The adapter inflates
 * item_aqi_station, builds a ViewHolder that looks up its three labels once, and bindViewHolder
 * copies the texts and colours in on each bind. The selected flag is only read while binding, so a
 * change shows once the row is bound again.
 */
package com.quarivik.warmweather.home;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** One row of the AQI page's station list: name, distance and AQI; the selected row is marked. */
public final class StationItem extends AbstractAdapterItem<StationItem.ViewHolder> {
    public final String name;
    public final String distance;
    public final String aqi;
    public boolean selected;

    public StationItem(String name, String distance, String aqi) {
        this.name = name;
        this.distance = distance;
        this.aqi = aqi;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_station;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tvName.setText(name);
        viewHolder.tvDistance.setText(distance);
        viewHolder.tvAqi.setText(aqi);
        // The AQI text is turned into a level and the level into the legend colour, so the number
        // and its colour come from the same value.
        viewHolder.tvAqi.setTextColor(AqiKt.getAqiLegendColor(AqiKt.getAqiLevel(aqi)));
        // Both branches set a colour, so a recycled row that was selected loses the mark when it
        // is bound unselected.
        viewHolder.itemView.setBackgroundColor(selected
                ? ContextCompat.getColor(viewHolder.itemView.getContext(), R.color.aqi_station_selected) : Color.TRANSPARENT);
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvName;
        public final TextView tvDistance;
        public final TextView tvAqi;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvName = view.findViewById(R.id.tv_name);
            tvDistance = view.findViewById(R.id.tv_distance);
            tvAqi = view.findViewById(R.id.tv_aqi);
        }
    }
}
