package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The AQI page's top card: the update time on the current AQI's colour. */
public final class AqiTimeCard extends AbstractAdapterItem<AqiTimeCard.ViewHolder> {
    public final BaseActivity activity;
    public String aqi = "";
    public String updateTime = "";

    public AqiTimeCard(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_time_card;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        h.itemView.setBackgroundColor(AqiKt.getAqiBackgroundColor(aqi));
        h.tvUpdateTime.setText(activity.getString(R.string.aqi_updated_at, updateTime));
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvUpdateTime;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvUpdateTime = view.findViewById(R.id.tv_update_time);
        }
    }
}
