package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The AQI page's current reading: the AQI, its level in the level's colour and its advice. */
public final class AqiCurrentCard extends AbstractAdapterItem<AqiCurrentCard.ViewHolder> {
    public final BaseActivity activity;
    public AqiCurrent current = new AqiCurrent();

    public AqiCurrentCard(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_current_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        String level = AqiKt.getAqiLevel(current.aqi);
        h.tvAqi.setText(current.aqi);
        h.tvLevel.setText(level);
        h.tvLevel.setTextColor(AqiKt.getAqiLegendColor(level));
        h.tvDesc.setText(AqiKt.getAqiDescription(current.aqi));
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvAqi;
        public final TextView tvLevel;
        public final TextView tvDesc;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvAqi = view.findViewById(R.id.tv_aqi);
            tvLevel = view.findViewById(R.id.tv_level);
            tvDesc = view.findViewById(R.id.tv_desc);
        }
    }
}
