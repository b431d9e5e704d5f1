/*
 * An immutable cell: the three strings are fixed at construction and bound as given. The level
 * string also picks the text colour through AqiKt.getAqiLegendColor.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** One hour of the AQI page's hourly row: its label, AQI and level in the level's colour. */
public final class HourlyAqiItem extends AbstractAdapterItem<HourlyAqiItem.ViewHolder> {
    /**
     * Already formatted text; nothing is parsed or converted here.
     */
    public final String desc;
    public final String aqi;
    public final String level;

    public HourlyAqiItem(String desc, String aqi, String level) {
        this.desc = desc;
        this.aqi = aqi;
        this.level = level;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_hourly;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        h.tvDesc.setText(desc);
        h.tvAqi.setText(aqi);
        h.tvLevel.setText(level);
        // The colour is keyed by the level text itself, so the label and its colour always come
        // from the same value.
        h.tvLevel.setTextColor(AqiKt.getAqiLegendColor(level));
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvDesc;
        public final TextView tvAqi;
        public final TextView tvLevel;

        /**
         * Views are found once per holder and reused on every bind.
         */
        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvDesc = view.findViewById(R.id.tv_desc);
            tvAqi = view.findViewById(R.id.tv_aqi);
            tvLevel = view.findViewById(R.id.tv_level);
        }
    }
}
