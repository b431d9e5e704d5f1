/*
 * Binds one day of a calendar grid in a RecyclerView. createViewHolder gathers the day layout's
 * required child views into a binding and a holder, and onBindViewHolder fills them from the
 * DailyWeather passed to the constructor. A null day leaves an invisible cell that still takes its
 * slot. A bound day gets a day label, a weather icon from WeatherMapper, a min/max temperature
 * line in a font loaded from assets, a highlight when the date matches today and a conditional
 * tip. Equality is identity.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.modules.days40.Days40DetailActivity;

import java.util.Calendar;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CalendarDayItem extends AbstractAdapterItem {

    public final Context context;
    public final DailyWeather day;

    /**
     * Loaded from assets once per item, in the constructor, and applied to the temperature text on
     * every bind.
     */
    public final Typeface typeface;

    public CalendarDayItem(Context context, DailyWeather day) {
        this.context = context;
        this.day = day;

        Calendar.getInstance();

        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BeautySans-Retina.ttf");
    }

    @Override
    public int getLayoutId() {
        return R.layout.beauty_calendar_day_layout;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, ItemAdapter adapter) {
        int missingId = R.id.iv_weather;
        // missingId always holds the id being looked up, so when a lookup returns null the
        // exception below names the first absent view; e.g. with only tv_tip absent, the message
        // gives tv_tip's resource name. Only the first lookup goes through
        // MathUtil.findViewChecked, the rest use findViewById.
        ImageView ivWeather = (ImageView) MathUtil.findViewChecked(v, "view", adapter, "adapter", R.id.iv_weather);
        if (ivWeather != null) {
            missingId = R.id.select_bg;
            View selectBg = v.findViewById(R.id.select_bg);
            if (selectBg != null) {
                missingId = R.id.tv_day;
                TextView tvDay = (TextView) v.findViewById(R.id.tv_day);
                if (tvDay != null) {
                    missingId = R.id.tv_temperature;
                    TextView tvTemperature = (TextView) v.findViewById(R.id.tv_temperature);
                    if (tvTemperature != null) {
                        missingId = R.id.tv_tip;
                        TextView tvTip = (TextView) v.findViewById(R.id.tv_tip);
                        if (tvTip != null) {
                            BeautyCalendarDayLayoutBinding beautyCalendarDayLayoutBinding = new BeautyCalendarDayLayoutBinding(
                                    (FrameLayout) v, ivWeather, selectBg, tvDay, tvTemperature, tvTip);
                            Intrinsics.checkNotNullExpressionValue(beautyCalendarDayLayoutBinding, "BeautyCalendarDayLayoutBinding.bind(view)");
                            CalendarDayViewHolder holder = new CalendarDayViewHolder(beautyCalendarDayLayoutBinding, adapter);
                            return holder;
                        }
                    }
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {

        // The cast assumes the holder came from createViewHolder; any other holder type throws
        // ClassCastException.
        CalendarDayViewHolder holder = (CalendarDayViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");

        // A null day still occupies its grid cell: INVISIBLE keeps the space, and clearing the
        // listener drops any click handler a recycled holder carried from an earlier bind.
        if (day == null) {
            FrameLayout frameLayout = holder.binding.root;
            Intrinsics.checkNotNullExpressionValue(frameLayout, "holder.binding.root");
            frameLayout.setVisibility(View.INVISIBLE);
            holder.binding.root.setOnClickListener(null);
            return;
        }

        Calendar c = Calendar.getInstance();
        c.setTime(day.date);

        // Only day of month and month are compared with now, so a 5 March date is highlighted on 5
        // March of any year; both branches set selectBg because a recycled holder may come from a
        // today cell.
        boolean isToday = c.get(Calendar.DAY_OF_MONTH) == Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                && c.get(Calendar.MONTH) == Calendar.getInstance().get(Calendar.MONTH);
        if (isToday){
            View view = holder.binding.selectBg;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.selectBg");
            view.setVisibility(View.VISIBLE);
        } else {
            View view = holder.binding.selectBg;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.selectBg");
            view.setVisibility(View.GONE);

        }

        FrameLayout frameLayout = holder.binding.root;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "holder.binding.root");
        // Needed because a recycled holder may have been hidden by the null-day branch.
        frameLayout.setVisibility(View.VISIBLE);

        c.setTime(day.date);

        // This local String shadows the day field, so the field is reached through this.day from
        // here on. Calendar.MONTH is zero-based, hence the +1: a 1 March date shows "3月" instead
        // of "1".
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        if (Intrinsics.areEqual(day, "1")) {
            day = String.valueOf(c.get(Calendar.MONTH) + 1) + "月";
        }

        TextView tvDay = holder.binding.tvDay;
        Intrinsics.checkNotNullExpressionValue(tvDay, "holder.binding.tvDay");
        tvDay.setText(day);

        WeatherInfo info = WeatherMapper.shared.infoFor(this.day.weatherType);

        holder.binding.ivWeather.setImageResource(info.iconRes);

        TextView tvTemperature = holder.binding.tvTemperature;
        // The builder starts with the minimum temperature and '/', and MathUtil.appendAndSetText
        // receives the maximum, the character 176 and the view to write to.
        MathUtil.appendAndSetText(MathUtil.newBuilderChecked(tvTemperature, "holder.binding.tvTemperature").append(this.day.minTemperature).append('/'), this.day.maxTemperature, (char) 176, tvTemperature);

        TextView tvTemperature2 = holder.binding.tvTemperature;
        Intrinsics.checkNotNullExpressionValue(tvTemperature2, "holder.binding.tvTemperature");
        tvTemperature2.setTypeface(typeface);

        // The tip is shown only for codes listed in Days40DetailActivity.rainWeatherCodes;
        // otherwise INVISIBLE keeps its space.
        if (CollectionsUtil.contains(Days40DetailActivity.rainWeatherCodes, this.day.weatherType)) {
            TextView tvTip = holder.binding.tvTip;
            Intrinsics.checkNotNullExpressionValue(tvTip, "holder.binding.tvTip");
            tvTip.setVisibility(View.VISIBLE);
        } else {
            TextView tvTip2 = holder.binding.tvTip;
            Intrinsics.checkNotNullExpressionValue(tvTip2, "holder.binding.tvTip");
            tvTip2.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int hashCode() {
        // Uses context and day with the usual 31 multiplier, which agrees with identity equals; a
        // null day adds 0, but context is dereferenced directly and must be non-null.
        int result = this.context.hashCode();
        result = 31 * result + (this.day != null ? this.day.hashCode() : 0);
        return result;
    }

    public static final class CalendarDayViewHolder extends AbstractViewHolder {

        /**
         * Kept so onBindViewHolder reaches the child views without further lookups.
         */
        public final BeautyCalendarDayLayoutBinding binding;

        public CalendarDayViewHolder(BeautyCalendarDayLayoutBinding viewBinding, ItemAdapter<?> adapter) {
            super(viewBinding.root, adapter, false);
            Intrinsics.checkNotNullParameter(viewBinding, "binding");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            binding = viewBinding;
        }
    }

}
