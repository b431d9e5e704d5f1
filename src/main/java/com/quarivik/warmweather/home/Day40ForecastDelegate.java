/*
 * Supplies the 40-day forecast summary card for a recycler list. It builds a view holder that
 * keeps the card's bound child views, and on each bind it reduces the items list to an average
 * temperature and a count of rainy days. The caller fills items before the card is bound, and
 * every bind recomputes both figures from scratch. Taps on the card or on either summary line all
 * go to a click listener built from this delegate.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.days40.Days40DetailActivity;
import com.oh.app.repositories.region.Region;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class Day40ForecastDelegate extends AbstractAdapterItem implements ItemLayoutSpec {

    public final Context context;

    /**
     * These are the daily forecasts to summarise. Each maxTemperature and minTemperature must be
     * an integer string, because bind parses them with Integer.parseInt, which throws
     * NumberFormatException otherwise.
     */
    public final ArrayList<DailyWeather> items;

    public Region region;

    public Day40ForecastDelegate(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.items = new ArrayList<>();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.beauty_layout_forecast_day40_item;
    }

    /**
     * Equality is by identity while hashCode is the same for every instance. This still meets the
     * equals/hashCode contract, because identical objects share a hash, and two separate delegates
     * never compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int getSpanSize() {
        // Every instance returns the same fixed order key.
        return 3;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter itemAdapter) {
        // Looks up each required child view; throws if one is missing.
        int missingId = R.id.guide_line;
        Guideline guideLine = (Guideline) ViewLookup.checkedFind(view, "view", itemAdapter, "adapter", R.id.guide_line);
        if (guideLine != null) {
            missingId = R.id.iv_days40_arrow;
            AppCompatImageView ivDays40Arrow = (AppCompatImageView) view.findViewById(R.id.iv_days40_arrow);
            if (ivDays40Arrow != null) {
                missingId = R.id.layout_1;
                ConstraintLayout layout1 = (ConstraintLayout) view.findViewById(R.id.layout_1);
                if (layout1 != null) {
                    missingId = R.id.layout_2;
                    ConstraintLayout layout2 = (ConstraintLayout) view.findViewById(R.id.layout_2);
                    if (layout2 != null) {
                        missingId = R.id.left_image_view;
                        AppCompatImageView leftImageView = (AppCompatImageView) view.findViewById(R.id.left_image_view);
                        if (leftImageView != null) {
                            missingId = R.id.right_image_view;
                            AppCompatImageView rightImageView = (AppCompatImageView) view.findViewById(R.id.right_image_view);
                            if (rightImageView != null) {
                                missingId = R.id.title_label;
                                AppCompatTextView titleLabel = (AppCompatTextView) view.findViewById(R.id.title_label);
                                if (titleLabel != null) {
                                    missingId = R.id.tv_days40_rain_trend;
                                    TextView tvDays40RainTrend = (TextView) view.findViewById(R.id.tv_days40_rain_trend);
                                    if (tvDays40RainTrend != null) {
                                        missingId = R.id.tv_days40_temperature_trend;
                                        TextView tvDays40TemperatureTrend = (TextView) view.findViewById(R.id.tv_days40_temperature_trend);
                                        if (tvDays40TemperatureTrend != null) {
                                            // The root view is cast to ConstraintLayout, so the
                                            // layout's root must be of that type.
                                            BeautyLayoutForecastDay40ItemBinding bind = new BeautyLayoutForecastDay40ItemBinding(
                                                    (ConstraintLayout) view, guideLine, ivDays40Arrow, layout1, layout2,
                                                    leftImageView, rightImageView, titleLabel, tvDays40RainTrend,
                                                    tvDays40TemperatureTrend);
                                            Intrinsics.checkNotNullExpressionValue(bind, "BeautyLayoutForecastDay40ItemBinding.bind(view)");
                                            return new ForecastViewHolder(bind, itemAdapter);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached only when a lookup failed. getResourceName turns the ID into its
        // package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public int hashCode() {
        return Day40ForecastDelegate.class.hashCode();
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder holder,
                               int position, List payloads) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A double accumulator keeps the fraction through the later division.
        double sumAverage = 0.0;
        int sumRainCount = 0;
        for (DailyWeather item : items) {
            sumAverage = sumAverage + Integer.parseInt(item.maxTemperature) + Integer.parseInt(item.minTemperature);
            // A day counts as rainy when its weatherType is one of
            // Days40DetailActivity.rainWeatherCodes.
            if (CollectionsUtil.contains(Days40DetailActivity.rainWeatherCodes, item.weatherType)) {
                sumRainCount++;
            }
        }
        // Each day added two values, so the sum is divided by the day count and then by two. For
        // example, days of 30/20 and 28/18 give 96 / 2 / 2 = 24.0.
        double average = sumAverage / items.size() / 2;
        TextView textView = ((ForecastViewHolder) holder).binding.tvDays40TemperatureTrend;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvDays40TemperatureTrend");
        // The average is passed as a format argument, and the string resource decides how it is
        // rounded for display.
        textView.setText(context.getString(R.string.days40_temperature_average, average));
        TextView textView2 = ((ForecastViewHolder) holder).binding.tvDays40RainTrend;
        Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.tvDays40RainTrend");
        textView2.setText(context.getString(R.string.days40_rainy_days, sumRainCount));

        ((ForecastViewHolder) holder).binding.rootView.setOnClickListener(new Day40ItemClickListener(this));
        ((ForecastViewHolder) holder).binding.tvDays40RainTrend.setOnClickListener(new Day40ItemClickListener(this));
        ((ForecastViewHolder) holder).binding.tvDays40TemperatureTrend.setOnClickListener(new Day40ItemClickListener(this));
    }

    /**
     * Uses the binding's root as the item view and keeps the binding, so bindViewHolder can reach
     * the child views without looking them up again.
     */
    public static final class ForecastViewHolder extends AbstractViewHolder {

        public final BeautyLayoutForecastDay40ItemBinding binding;

        public ForecastViewHolder(BeautyLayoutForecastDay40ItemBinding binding,
                                  ItemAdapter<?> itemAdapter) {
            super(binding.rootView, itemAdapter, false);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(itemAdapter, "adapter");
            this.binding = binding;
        }
    }
}
