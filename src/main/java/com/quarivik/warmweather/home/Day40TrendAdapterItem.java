/*
 * Supplies the 40-day temperature trend card. The owner fills items, briefText and the rise, fall
 * and steady counters, and each bind copies them into the card's brief line, date range, trend
 * chart and detail link. The date range shows the first item's date and the last item's date, so
 * it reads as a span only when items are in order. The detail link is shown only when at least one
 * rise or fall was counted.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.days40.views.BeautyDay40TrendingLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;

public final class Day40TrendAdapterItem extends AbstractAdapterItem {

    public final Context context;

    public final ArrayList<DailyWeather> items;

    /**
     * Shown exactly as set in the brief line. It starts empty, so an unfilled item binds a blank
     * brief.
     */
    public SpannableStringBuilder briefText;
    /**
     * These counters feed hashCode and, except steadyCount, the visibility of the detail link.
     */
    public int riseCount;
    public int fallCount;
    public int steadyCount;

    public Day40TrendAdapterItem(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList<>();
        this.briefText = new SpannableStringBuilder();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.beauty_layout_day40_temperature_item;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    /**
     * Mixes context, the three counters and the items list with a multiply-by-31 chain, so the
     * hash changes whenever any of them is edited. Equals stays identity throughout.
     */
    @Override
    public int hashCode() {
        return ((((this.context.hashCode() * 31 + this.riseCount) * 31 + this.fallCount) * 31
            + this.steadyCount) * 31)
            + this.items.hashCode();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter itemAdapter) {
        // Looks up each required child view; throws if one is missing.
        int missingId = R.id.temperature_trending_chart;
        BeautyDay40TrendingLayout temperatureTrendingChart = (BeautyDay40TrendingLayout) ViewLookup.checkedFind(view,
            "view", itemAdapter, "adapter", R.id.temperature_trending_chart);
        if (temperatureTrendingChart != null) {
            missingId = R.id.tv_brief;
            TextView tvBrief = (TextView) view.findViewById(R.id.tv_brief);
            if (tvBrief != null) {
                missingId = R.id.tv_temperature_date_range;
                TextView tvTemperatureDateRange = (TextView) view.findViewById(R.id.tv_temperature_date_range);
                if (tvTemperatureDateRange != null) {
                    missingId = R.id.tv_temperature_trend_detail;
                    TextView tvTemperatureTrendDetail = (TextView) view.findViewById(R.id.tv_temperature_trend_detail);
                    if (tvTemperatureTrendDetail != null) {
                        BeautyLayoutDay40TemperatureItemBinding bind = new BeautyLayoutDay40TemperatureItemBinding(
                            (LinearLayout) view, temperatureTrendingChart, tvBrief, tvTemperatureDateRange,
                            tvTemperatureTrendDetail);
                        Intrinsics.checkNotNullExpressionValue(bind, "BeautyLayoutDay40TemperatureItemBinding.bind(view)");
                        return new TrendViewHolder(bind, itemAdapter);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
                               int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        TextView textView = ((TrendViewHolder) holder).binding.tvBrief;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvBrief");
        textView.setText(this.briefText);
        // With fewer than two items the date range text is cleared, so a recycled holder does not
        // keep its earlier text.
        if (this.items.size() >= 2) {
            Date date1 = this.items.get(0).date;
            Date date2 = this.items.get(this.items.size() - 1).date;
            // A new formatter on each bind renders month and day as two digits each, using the
            // device's default locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd", Locale.getDefault());
            TextView textView2 = ((TrendViewHolder) holder).binding.tvTemperatureDateRange;
            Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.tvTemperatureDateRange");
            textView2.setText(context.getString(R.string.trend_date_range, sdf.format(date1),
                sdf.format(date2)));
        } else {
            ((TrendViewHolder) holder).binding.tvTemperatureDateRange.setText("");
        }
        ((TrendViewHolder) holder).binding.temperatureTrendingChart.setData(this.items);
        // Only rise and fall are tested. With riseCount 0, fallCount 0 and steadyCount 40 the link
        // is hidden, and one rise makes it visible. Both branches set visibility, so a recycled
        // holder never keeps its earlier state.
        if (this.riseCount + this.fallCount == 0) {
            TextView textView3 = ((TrendViewHolder) holder).binding.tvTemperatureTrendDetail;
            Intrinsics.checkNotNullExpressionValue(textView3, "holder.binding.tvTemperatureTrendDetail");
            textView3.setVisibility(View.GONE);
        } else {
            TextView textView3 = ((TrendViewHolder) holder).binding.tvTemperatureTrendDetail;
            Intrinsics.checkNotNullExpressionValue(textView3, "holder.binding.tvTemperatureTrendDetail");
            textView3.setVisibility(View.VISIBLE);
        }

        ((TrendViewHolder) holder).binding.tvTemperatureTrendDetail.setOnClickListener(new TrendDetailClickListener(this));
    }

    /**
     * Uses the binding's root as the item view and keeps the binding, so bind can reach the four
     * child views directly.
     */
    public static final class TrendViewHolder extends AbstractViewHolder {

        public final BeautyLayoutDay40TemperatureItemBinding binding;

        public TrendViewHolder(BeautyLayoutDay40TemperatureItemBinding binding,
                               ItemAdapter<?> itemAdapter) {
            super(binding.rootView, itemAdapter, false);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
            this.binding = binding;
        }
    }
}
