/*
 * One cell of the daily AQI row. The texts come from the constructor and are fixed; setAqiData
 * later fills the curve values and the level colour in one call, replacing any earlier ones.
 * Binding writes only the four texts and colours the level text.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/**
 * One day of the AQI page's daily row: day label, date, AQI and level in the level's colour. The
 * page also gives it the row's curve values (range, neighbours, past flags), which it keeps.
 */
public final class DailyAqiItem extends AbstractAdapterItem<DailyAqiItem.ViewHolder> {
    public final String dayDesc;
    public final String date;
    public final String aqi;
    public final String level;
    /**
     * The range and neighbouring values for the row's curve; they stay zero until setAqiData is
     * called.
     */
    public int maxAqi;
    public int minAqi;
    public int prevAqi;
    public int curAqi;
    public int nextAqi;
    /** Set for today and the days before it. */
    public boolean pastOrToday;
    /** Set for the days before today. */
    public boolean past;
    /**
     * The colour int applied to the level text; it is zero until setAqiData runs, and zero draws
     * the level transparent.
     */
    public int color;

    public DailyAqiItem(String dayDesc, String date, String aqi, String level) {
        this.dayDesc = dayDesc;
        this.date = date;
        this.aqi = aqi;
        this.level = level;
    }

    /**
     * Overwrites every curve field at once; nothing is checked, so a min above max, or past set
     * without pastOrToday, is stored as given.
     */
    public void setAqiData(int maxAqi, int minAqi, int prevAqi, int curAqi, int nextAqi, boolean pastOrToday,
            boolean past, int color) {
        this.maxAqi = maxAqi;
        this.minAqi = minAqi;
        this.prevAqi = prevAqi;
        this.curAqi = curAqi;
        this.nextAqi = nextAqi;
        this.pastOrToday = pastOrToday;
        this.past = past;
        this.color = color;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_aqi_daily;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        h.tvDay.setText(dayDesc);
        h.tvDate.setText(date);
        h.tvAqi.setText(aqi);
        h.tvLevel.setText(level);
        // The colour comes from setAqiData, so that call has to come before binding.
        h.tvLevel.setTextColor(color);
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvDay;
        public final TextView tvDate;
        public final TextView tvAqi;
        public final TextView tvLevel;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvDay = view.findViewById(R.id.tv_day);
            tvDate = view.findViewById(R.id.tv_date);
            tvAqi = view.findViewById(R.id.tv_aqi);
            tvLevel = view.findViewById(R.id.tv_level);
        }
    }
}
