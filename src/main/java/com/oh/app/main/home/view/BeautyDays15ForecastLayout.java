/*
 * Shows a run of daily forecasts two ways inside one LinearLayout: a horizontal trend strip of
 * high and low curve cells, and a vertical list that shows at most six days unless expanded is
 * set. setData is the single entry point for data. It copies the days, parses their high and low
 * temperatures into parallel integer lists, finds the bounds of each series and then notifies both
 * adapters. The inner adapters keep no copies of their own; they read the outer fields directly,
 * and both take their item counts from highTemps. Each bind builds a day label by comparing the
 * forecast date with today and yesterday, and styles the cell by its position, with the first day
 * faded.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.warmweather.home.BeautyDays15ForecastLayoutBinding;
import com.quarivik.warmweather.home.BeautyDays15ListItemBinding;
import com.quarivik.warmweather.home.BeautyDays15TrendItemBinding;
import com.quarivik.warmweather.home.CollectionsUtil;
import com.quarivik.warmweather.home.DailyForecast;
import com.quarivik.warmweather.home.ForecastToggleClickListener;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.Days15ClickListener;
import com.quarivik.warmweather.home.MathUtil;

import com.quarivik.warmweather.home.WeatherInfo;
import com.quarivik.warmweather.home.WeatherMapper;
import com.oh.app.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class BeautyDays15ForecastLayout extends LinearLayout {

    /**
     * Read by ListAdapter.getItemCount on each call. Changing it alters the list's count, but the
     * list shows the change only after its adapter is notified.
     */
    public boolean expanded;
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one. That field runs from 1 for Sunday to 7 for
     * Saturday, so this array needs exactly seven entries in that order.
     */
    public final String[] weekDayNames = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * Parallel to forecasts: after a successful setData, index i of highTemps, lowTemps and
     * forecasts all describe the same day.
     */
    public final ArrayList<Integer> highTemps = new ArrayList<>();
    public final ArrayList<Integer> lowTemps = new ArrayList<>();
    /**
     * Owned by this layout. setData copies the caller's days into it, so later changes to the
     * caller's list do not reach the adapters until setData runs again.
     */
    public final ArrayList<DailyForecast> forecasts = new ArrayList<>();

    /**
     * These are the bounds of the high and low series. setData recomputes them, and trend
     * cells use them on each bind as the curve range.
     */
    public int minHighTemp;
    public int maxHighTemp;
    public int minLowTemp;
    public int maxLowTemp;

    /**
     * Set once in the constructor. Both adapters and the static getBinding reach the views through
     * it.
     */
    public BeautyDays15ForecastLayoutBinding binding;
    /**
     * Field initializers run after super and before the constructor body, so both adapters already
     * exist when the constructor attaches them.
     */
    public TrendAdapter trendAdapter = new TrendAdapter();
    public ListAdapter listAdapter = new ListAdapter();

    public BeautyDays15ForecastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The trend strip scrolls sideways and the list scrolls down. Neither is reversed, so
        // position 0 is the leftmost or topmost day.
        LinearLayoutManager trendLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        LinearLayoutManager listLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);

        // With attachToRoot true, the inflated content is added as children of this LinearLayout,
        // so the layout has no view of its own to return.
        BeautyDays15ForecastLayoutBinding binding = BeautyDays15ForecastLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        this.binding = binding;
        binding.rvDataTrend.setLayoutManager(trendLayoutManager);
        binding.rvDataTrend.setAdapter(trendAdapter);
        binding.rvDataTrend.setHasFixedSize(true);
        binding.rvDataList.setLayoutManager(listLayoutManager);
        binding.rvDataList.setAdapter(listAdapter);
        binding.rvDataList.setHasFixedSize(true);

        // Each toggle gets this layout plus a distinct code (0, 1 or 2) that tells the three
        // clicks apart.
        binding.tvChangeModeTrend.setOnClickListener(new ForecastToggleClickListener(0, this));
        binding.tvChangeModeData.setOnClickListener(new ForecastToggleClickListener(1, this));
        binding.llSeeMore.setOnClickListener(new ForecastToggleClickListener(2, this));
    }

    /**
     * Replaces all contents with the given days. Input must hold at least one day, because with an
     * empty list get(0) below throws IndexOutOfBoundsException. Each maxTemperature and minTemperature must be
     * a plain integer string, or parseInt throws NumberFormatException. That happens after
     * forecasts is already replaced, so the temperature lists can be left shorter than forecasts.
     */
    public final void setData(ArrayList<DailyForecast> days15Forecast) {
        // The days are copied before anything is parsed. Every later step and every bind reads
        // this.forecasts, not the argument.
        this.forecasts.clear();
        this.forecasts.addAll(days15Forecast);
        this.highTemps.clear();
        this.lowTemps.clear();
        Iterator<DailyForecast> iterator = this.forecasts.iterator();

        // Iterating in list order keeps the parallel lists aligned. For example, days with max
        // "12", "15" and min "3", "6" give highTemps [12, 15] and lowTemps [3, 6].
        while (iterator.hasNext()) {
            DailyForecast forecast = iterator.next();
            this.highTemps.add(Integer.parseInt(forecast.maxTemperature));
            this.lowTemps.add(Integer.parseInt(forecast.minTemperature));
        }

        // Sorted ascending: the first entry is the minimum, the last the maximum.
        ArrayList tempList = new ArrayList();
        // A scratch copy is sorted so that highTemps itself keeps day order for the adapters.
        tempList.addAll(this.highTemps);
        CollectionsUtil.sort(tempList);
        // Example: highs 12, 15 and 9 sort to 9, 12, 15, giving minHighTemp 9 and maxHighTemp 15.
        // With a single day, the minimum and maximum are equal.
        this.minHighTemp = (Integer) tempList.get(0);
        this.maxHighTemp = (Integer) tempList.get(tempList.size() - 1);
        // The same scratch list is reused for the low series and must be cleared first, or the
        // high values would skew the low bounds.
        tempList.clear();
        tempList.addAll(this.lowTemps);
        CollectionsUtil.sort(tempList);
        this.minLowTemp = (Integer) tempList.get(0);
        this.maxLowTemp = (Integer) tempList.get(tempList.size() - 1);
        // Both adapters are notified only after all four bounds are set, so the rebinding trend
        // cells read the new range, not the old one.
        this.trendAdapter.notifyDataSetChanged();
        this.listAdapter.notifyDataSetChanged();
    }

    /**
     * A static accessor for code that holds the layout but not its binding field. It returns
     * whatever binding the constructor stored.
     */
    public static final BeautyDays15ForecastLayoutBinding getBinding(BeautyDays15ForecastLayout layout) {
        return layout.binding;
    }

    /**
     * Binds one trend cell per day. Each cell shows the day's label, date, day and night weather,
     * wind, and one point on both the high and low curves.
     */
    public final class TrendAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // Counts highTemps, not forecasts. After a setData that throws partway, the two sizes
            // can differ.
            return BeautyDays15ForecastLayout.this.highTemps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent. The binding wraps the returned root, and the holder is
            // built from that binding.
            View root = LayoutInflater.from(BeautyDays15ForecastLayout.this.getContext()).inflate(R.layout.beauty_days15_trend_item, null, false);
            BeautyDays15TrendItemBinding viewBinding = BeautyDays15TrendItemBinding.bind(root);
            return new TrendViewHolder(viewBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every visual property below is set on every branch, because a holder recycled from
            // another position would otherwise keep that position's lines, colours and dashes.
            final TrendViewHolder viewHolder = (TrendViewHolder) holder;
            // The range comes from the current bounds on every bind, so a recycled holder follows
            // a refresh. Note the argument order: max first, then min.
            viewHolder.binding.highView.setRange(BeautyDays15ForecastLayout.this.maxHighTemp, BeautyDays15ForecastLayout.this.minHighTemp);
            viewHolder.binding.lowView.setRange(BeautyDays15ForecastLayout.this.maxLowTemp, BeautyDays15ForecastLayout.this.minLowTemp);
            // The current value is the day's own temperature. The range set just above gives it
            // context, and the neighbours set below link it to the adjacent cells.
            viewHolder.binding.highView.setCurrentValue(((Number) BeautyDays15ForecastLayout.this.highTemps.get(position)).intValue());
            viewHolder.binding.lowView.setCurrentValue(((Number) BeautyDays15ForecastLayout.this.lowTemps.get(position)).intValue());
            // Position 0 has no left neighbour, so no left line is drawn and no last value is
            // read. Position 1 and later pass the previous day's value. The dash flags are (true,
            // true) for position 0, (true, false) for position 1 and (false, false) from position
            // 2 on.
            if (position == 0) {
                viewHolder.binding.highView.setDrawLeftLine(false);
                viewHolder.binding.lowView.setDrawLeftLine(false);
                viewHolder.binding.highView.setColor(ContextCompat.getColor(BeautyDays15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_high));
                viewHolder.binding.lowView.setColor(ContextCompat.getColor(BeautyDays15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_low));
                viewHolder.binding.highView.setDashEffects(true,true);
                viewHolder.binding.lowView.setDashEffects(true, true);
            } else if (position == 1) {
                viewHolder.binding.highView.setDrawLeftLine(true);
                viewHolder.binding.lowView.setDrawLeftLine(true);
                viewHolder.binding.highView.setLastValue(((Number) BeautyDays15ForecastLayout.this.highTemps.get(position - 1)).intValue());
                viewHolder.binding.lowView.setLastValue(((Number) BeautyDays15ForecastLayout.this.lowTemps.get(position - 1)).intValue());
                viewHolder.binding.highView.setColor(ContextCompat.getColor(BeautyDays15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_high));
                viewHolder.binding.lowView.setColor(ContextCompat.getColor(BeautyDays15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_low));
                viewHolder.binding.highView.setDashEffects(true,false);
                viewHolder.binding.lowView.setDashEffects(true, false);
            } else {
                viewHolder.binding.highView.setDrawLeftLine(true);
                viewHolder.binding.lowView.setDrawLeftLine(true);
                viewHolder.binding.highView.setLastValue(((Number) BeautyDays15ForecastLayout.this.highTemps.get(position - 1)).intValue());
                viewHolder.binding.lowView.setLastValue(((Number) BeautyDays15ForecastLayout.this.lowTemps.get(position - 1)).intValue());
                viewHolder.binding.highView.setColor(ContextCompat.getColor(BeautyDays15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_high));
                viewHolder.binding.lowView.setColor(ContextCompat.getColor(BeautyDays15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_low));
                viewHolder.binding.highView.setDashEffects(false,false);
                viewHolder.binding.lowView.setDashEffects(false, false);
            }
            // Only the cell at position 1 gets a solid circle. All others are reset to false,
            // which again matters for recycled holders.
            boolean solidCircle = position == 1;
            viewHolder.binding.highView.setSolidCircle(solidCircle);
            viewHolder.binding.lowView.setSolidCircle(solidCircle);
            // The last cell has no right neighbour, so position + 1 is never read there. With a
            // single day, position 0 is both first and last, and neither neighbour is read.
            if (position == this.getItemCount() - 1) {
                viewHolder.binding.highView.setDrawRightLine(false);
                viewHolder.binding.lowView.setDrawRightLine(false);
            } else {
                viewHolder.binding.highView.setDrawRightLine(true);
                viewHolder.binding.lowView.setDrawRightLine(true);
                viewHolder.binding.highView.setNextValue(((Number) BeautyDays15ForecastLayout.this.highTemps.get(position + 1)).intValue());
                viewHolder.binding.lowView.setNextValue(((Number) BeautyDays15ForecastLayout.this.lowTemps.get(position + 1)).intValue());
            }
            // The high and low views get different text positions, so their labels are placed
            // differently within the same cell.
            viewHolder.binding.highView.setTextPosition(0);
            viewHolder.binding.lowView.setTextPosition(1);

            // A new Date is taken on each bind, so labels follow the clock at bind time. A list
            // bound just before midnight keeps its labels until the cells are bound again.
            if (isSameDay((BeautyDays15ForecastLayout.this.forecasts.get(position)).date, new Date())) {
                TextView dayView = viewHolder.binding.tvDay;
                Intrinsics.checkNotNullExpressionValue(viewHolder.binding.tvDay, "holder.binding.tvDay");
                dayView.setText(BeautyDays15ForecastLayout.this.getResources().getString(R.string.today));
            } else {
                Date forecastDate = BeautyDays15ForecastLayout.this.forecasts.get(position).date;
                Calendar cal = Calendar.getInstance();
                // Yesterday is the current instant minus one calendar day. isSameDay then compares
                // only the date part.
                cal.add(Calendar.DATE, -1);
                Intrinsics.checkNotNullExpressionValue(cal, "cal");
                Date date = cal.getTime();
                Intrinsics.checkNotNullExpressionValue(date, "cal.time");
                if (!isSameDay(forecastDate, date)) {
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "cal");
                    instance.setTime(BeautyDays15ForecastLayout.this.forecasts.get(position).date);
                    // Field 7 is Calendar.DAY_OF_WEEK. For example, a Wednesday gives 4, which
                    // selects weekDayNames[3].
                    int weekDay = instance.get(7);
                    TextView dayView = viewHolder.binding.tvDay;
                    Intrinsics.checkNotNullExpressionValue(dayView, "holder.binding.tvDay");
                    dayView.setText(BeautyDays15ForecastLayout.this.weekDayNames[weekDay - 1]);
                } else {
                    TextView dayView = viewHolder.binding.tvDay;
                    Intrinsics.checkNotNullExpressionValue(dayView, "holder.binding.tvDay");
                    dayView.setText(BeautyDays15ForecastLayout.this.getResources().getString(R.string.yesterday));
                }
            }

            // Month and day only, zero-padded. For example, 5 March formats as "03/05", with no
            // year.
            String date = (new SimpleDateFormat("MM/dd", Locale.getDefault())).format(BeautyDays15ForecastLayout.this.forecasts.get(position).date);
            TextView dateView = viewHolder.binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(dateView, "holder.binding.tvDate");
            dateView.setText(date);
            // The day and night types are mapped separately. The cell shows both texts and both
            // icons, while the list row shows only the day icon.
            WeatherInfo dayWeatherInfo = WeatherMapper.holder.toWeatherInfo(BeautyDays15ForecastLayout.this.forecasts.get(position).dayWeatherType);
            WeatherInfo nightWeatherInfo = WeatherMapper.holder.toWeatherInfo(BeautyDays15ForecastLayout.this.forecasts.get(position).nightWeatherType);
            TextView weatherDayView = viewHolder.binding.tvWeatherDay;
            Intrinsics.checkNotNullExpressionValue(weatherDayView, "holder.binding.tvWeatherDay");
            weatherDayView.setText(dayWeatherInfo.text);
            viewHolder.binding.ivWeatherDay.setImageResource(dayWeatherInfo.iconRes);
            TextView weatherNightView = viewHolder.binding.tvWeatherNight;
            Intrinsics.checkNotNullExpressionValue(weatherNightView, "holder.binding.tvWeatherNight");
            weatherNightView.setText(nightWeatherInfo.text);
            viewHolder.binding.ivWeatherNight.setImageResource(nightWeatherInfo.iconRes);
            TextView windDirectionView = viewHolder.binding.tvWindDirection;
            Intrinsics.checkNotNullExpressionValue(windDirectionView, "holder.binding.tvWindDirection");
            windDirectionView.setText(BeautyDays15ForecastLayout.this.forecasts.get(position).windDirection);
            TextView windLevelView = viewHolder.binding.tvWindLevel;
            // The wind-level text is built from the view, the day's windLevel and a unit
            // character. The helper receives the view as its target.
            MathUtil.appendWindLevel(MathUtil.getTextBuilder(windLevelView, "holder.binding.tvWindLevel"), BeautyDays15ForecastLayout.this.forecasts.get(position).windLevel, '级', windLevelView);
            // Only position 1 gets the gradient background. Resource 0 clears it on every other
            // position, so a recycled holder does not carry the gradient elsewhere.
            if (position == 1) {
                viewHolder.binding.root.setBackgroundResource(R.drawable.forecast_item_gradient_bg);
            } else {
                viewHolder.binding.root.setBackgroundResource(0);
            }

            // The first entry is the past day and is drawn faded.
            LinearLayout root;
            float alpha;
            if (position == 0) {
                root = viewHolder.binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");
                alpha = 0.5F;
            } else {
                root = viewHolder.binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");
                alpha = 1.0F;
            }

            root.setAlpha(alpha);
            // The listener captures this adapter and the position at bind time. A new one is
            // attached on each bind and replaces the previous one.
            viewHolder.binding.root.setOnClickListener(new Days15ClickListener(this, position));
        }

        /**
         * Formats both dates as yyyyMMdd in the default time zone and compares the strings, so the
         * time of day is ignored. For example, 10:00 and 23:59 on one date match, while 23:59 and
         * 00:01 the next day do not.
         */
        public final boolean isSameDay(Date date1, Date date2) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            return Intrinsics.areEqual(fmt.format(date1), fmt.format(date2));
        }

        /**
         * Holds the trend item binding and hands its root to RecyclerView as the item view.
         */
        public final class TrendViewHolder extends RecyclerView.ViewHolder {
            public final BeautyDays15TrendItemBinding binding;

            public TrendViewHolder(BeautyDays15TrendItemBinding binding) {
                super(binding.root);
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }

        }
    }

    /**
     * Binds one list row per day, up to the collapsed limit. Each row shows the label, date,
     * combined weather text, temperature range, day icon and wind.
     */
    public final class ListAdapter extends RecyclerView.Adapter {

        // While collapsed, at most six days are listed.
        @Override
        public int getItemCount() {
            // Example: 15 days give 6 while collapsed and 15 when expanded; 4 days give 4 either
            // way, since the cap applies only above six.
            return BeautyDays15ForecastLayout.this.highTemps.size() > 6 && !BeautyDays15ForecastLayout.this.expanded ? 6 : BeautyDays15ForecastLayout.this.highTemps.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing the parent with attachToRoot false lets the row's XML layout params apply,
            // while RecyclerView attaches the view itself.
            View root = LayoutInflater.from(BeautyDays15ForecastLayout.this.getContext()).inflate(R.layout.beauty_days15_list_item, parent, false);
            BeautyDays15ListItemBinding viewBinding = BeautyDays15ListItemBinding.bind(root);
            return new ListViewHolder(viewBinding);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ListViewHolder viewHolder = (ListViewHolder) holder;

            LinearLayout root;
            float alpha;
            // Alpha is set on every bind, so a holder recycled away from position 0 returns to
            // full opacity.
            if (position == 0) {
                root = viewHolder.binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");
                alpha = 0.5F;
            } else {
                root = viewHolder.binding.root;
                Intrinsics.checkNotNullExpressionValue(root, "holder.binding.root");
                alpha = 1.0F;
            }

            root.setAlpha(alpha);
            // Uses the same today, yesterday, weekday order as the trend cells, so both views
            // label a given day the same way.
            if (isSameDay((BeautyDays15ForecastLayout.this.forecasts.get(position)).date, new Date())) {
                TextView dayView = viewHolder.binding.tvDay;
                Intrinsics.checkNotNullExpressionValue(viewHolder.binding.tvDay, "holder.binding.tvDay");
                dayView.setText(BeautyDays15ForecastLayout.this.getResources().getString(R.string.today));
            } else {
                Date forecastDate = BeautyDays15ForecastLayout.this.forecasts.get(position).date;
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.DATE, -1);
                Intrinsics.checkNotNullExpressionValue(cal, "cal");
                Date date = cal.getTime();
                Intrinsics.checkNotNullExpressionValue(date, "cal.time");
                if (!isSameDay(forecastDate, date)) {
                    Calendar instance = Calendar.getInstance();
                    Intrinsics.checkNotNullExpressionValue(instance, "cal");
                    instance.setTime(BeautyDays15ForecastLayout.this.forecasts.get(position).date);
                    int weekDay = instance.get(7);
                    TextView dayView = viewHolder.binding.tvDay;
                    Intrinsics.checkNotNullExpressionValue(dayView, "holder.binding.tvDay");
                    dayView.setText(BeautyDays15ForecastLayout.this.weekDayNames[weekDay - 1]);
                } else {
                    TextView dayView = viewHolder.binding.tvDay;
                    Intrinsics.checkNotNullExpressionValue(dayView, "holder.binding.tvDay");
                    dayView.setText(BeautyDays15ForecastLayout.this.getResources().getString(R.string.yesterday));
                }
            }

            String date1 = (new SimpleDateFormat("MM/dd", Locale.getDefault())).format(BeautyDays15ForecastLayout.this.forecasts.get(position).date);
            TextView dateView = viewHolder.binding.tvDate;
            Intrinsics.checkNotNullExpressionValue(dateView, "holder.binding.tvDate");
            dateView.setText(date1);
            WeatherInfo dayWeatherInfo = WeatherMapper.holder.toWeatherInfo(BeautyDays15ForecastLayout.this.forecasts.get(position).dayWeatherType);
            WeatherInfo nightWeatherInfo = WeatherMapper.holder.toWeatherInfo(BeautyDays15ForecastLayout.this.forecasts.get(position).nightWeatherType);
            // When the day and night texts are equal, only one is shown. Otherwise they are joined
            // with "转"; for example, day text A and night text B give "A转B".
            if (Intrinsics.areEqual(dayWeatherInfo.text, nightWeatherInfo.text)) {
                TextView weatherView = viewHolder.binding.tvWeather;
                Intrinsics.checkNotNullExpressionValue(weatherView, "holder.binding.tvWeather");
                weatherView.setText(dayWeatherInfo.text);
            } else {
                TextView weatherView = viewHolder.binding.tvWeather;
                String weatherText = MathUtil.getTextBuilder(weatherView, "holder.binding.tvWeather").append(dayWeatherInfo.text).append("转").append(nightWeatherInfo.text).toString();
                weatherView.setText(weatherText);
            }
            TextView temperatureView = viewHolder.binding.tvTemperature;
            Intrinsics.checkNotNullExpressionValue(temperatureView, "holder.binding.tvTemperature");
            // This shows the raw strings, not the parsed ints. For example, minTemperature "3" and
            // maxTemperature "12" give "3~12°".
            temperatureView.setText((BeautyDays15ForecastLayout.this.forecasts.get(position)).minTemperature + "~" + (BeautyDays15ForecastLayout.this.forecasts.get(position)).maxTemperature + "°");
            // Only the daytime icon is shown in the list, even when the night weather differs.
            viewHolder.binding.ivWeather.setImageResource(dayWeatherInfo.iconRes);
            TextView windDirectionView = viewHolder.binding.tvWindDirection;
            Intrinsics.checkNotNullExpressionValue(windDirectionView, "holder.binding.tvWindDirection");
            windDirectionView.setText(BeautyDays15ForecastLayout.this.forecasts.get(position).windDirection);
            TextView windLevelView = viewHolder.binding.tvWindLevel;
            MathUtil.appendWindLevel(MathUtil.getTextBuilder(windLevelView, "holder.binding.tvWindLevel"), BeautyDays15ForecastLayout.this.forecasts.get(position).windLevel, '级', windLevelView);
            viewHolder.binding.root.setOnClickListener(new Days15ClickListener(this, position));
        }

        /**
         * Same comparison as the trend adapter's: yyyyMMdd strings in the default time zone.
         */
        public final boolean isSameDay(Date date1, Date date2) {
            SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            return Intrinsics.areEqual(fmt.format(date1), fmt.format(date2));
        }

        /**
         * Holds the list item binding. Its root becomes the item view that onBindViewHolder styles
         * and makes clickable.
         */
        public final class ListViewHolder extends RecyclerView.ViewHolder {
            public final BeautyDays15ListItemBinding binding;

            public ListViewHolder(BeautyDays15ListItemBinding binding) {
                super(binding.root);
                Intrinsics.checkNotNullParameter(binding, "binding");
                this.binding = binding;
            }

        }
    }

}
