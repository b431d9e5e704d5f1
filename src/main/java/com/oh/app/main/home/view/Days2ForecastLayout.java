/*
 * Inflates a card layout into this LinearLayout and looks up each required child by ID. It then
 * wraps the views in a binding and fills the card from a list of day forecasts. The constructor
 * must finish before setData is called, because setData reaches every view through the binding the
 * constructor builds. For each of the two days, setData passes the day weather type through
 * WeatherColorMapper to get an icon resource and a description, and formats the temperature range
 * itself. If a child view is missing, construction ends with an exception that names that view's
 * resource.
 */
package com.oh.app.main.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quarivik.warmweather.home.DayForecast;
import com.quarivik.warmweather.home.ForecastClickListener;
import com.quarivik.warmweather.home.Days2ForecastLayoutBinding;
import com.quarivik.warmweather.home.WeatherBgColors;
import com.quarivik.warmweather.home.WeatherColorMapper;
import com.oh.app.R;
import com.oh.app.view.TypefaceTextView;

import java.util.ArrayList;

/**
 * Shows today and tomorrow side by side. Tapping the today half reports day index 0 and tapping
 * the tomorrow half reports index 1, both through ForecastClickListener.
 */
public final class Days2ForecastLayout extends LinearLayout {

    /**
     * Assigned by the constructor only after every lookup succeeds; any failed lookup throws
     * first, so a constructed instance starts with a non-null binding that setData relies on.
     */
    public Days2ForecastLayoutBinding binding;

    /**
     * Needs at least two entries: index 0 fills the today half and index 1 fills the tomorrow
     * half. A shorter list throws IndexOutOfBoundsException from get, and entries after index 1
     * are ignored.
     */
    @SuppressLint("SetTextI18n")
    public final void setData(final ArrayList<DayForecast> data) {
        final DayForecast today = data.get(0);
        final WeatherBgColors todayInfo = WeatherColorMapper.Companion.resolve(today.dayWeatherType);
        this.binding.ivTodayWeather.setImageResource(todayInfo.iconRes);

        TextView textView = this.binding.tvTodayTemperature;
        // The range is min then max with a degree sign after each, e.g. minTemperature 3 and
        // maxTemperature 12 give "3°~12°". The values are concatenated as they are.
        textView.setText(today.minTemperature + "°~" + today.maxTemperature + "°");

        textView = this.binding.tvTodayWeather;
        textView.setText(todayInfo.description);
        // The tomorrow half repeats the same three steps, with index 1 and its own image and text
        // views.
        final DayForecast tomorrow = data.get(1);
        final WeatherBgColors tomorrowInfo = WeatherColorMapper.Companion.resolve(tomorrow.dayWeatherType);
        this.binding.ivTomorrowWeather.setImageResource(tomorrowInfo.iconRes);

        textView = this.binding.tvTomorrowTemperature;
        textView.setText(tomorrow.minTemperature + "°~" + tomorrow.maxTemperature + "°");

        textView = this.binding.tvTomorrowWeather;
        textView.setText(tomorrowInfo.description);
    }

    public Days2ForecastLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot false and then added explicitly, so the layout root becomes a
        // child of this LinearLayout; it is the view later cast to ConstraintLayout for the
        // binding.
        View rootView = LayoutInflater.from(this.getContext()).inflate(R.layout.days2_forecast_layout, this, false);
        this.addView(rootView);

        // Each lookup reassigns id before calling findViewById. When a lookup returns null,
        // control drops out of the nested checks with id still holding that view's ID, and the
        // error below turns it into a name.
        int id = R.id.iv_today_weather;
        AppCompatImageView ivTodayWeather = (AppCompatImageView) rootView.findViewById(id);
        if (ivTodayWeather != null) {
            id = R.id.iv_tomorrow_weather;
            AppCompatImageView ivTomorrowWeather = (AppCompatImageView) rootView.findViewById(id);
            if (ivTomorrowWeather != null) {
                id = R.id.today_layout;
                View todayLayout = rootView.findViewById(id);
                if (todayLayout != null) {
                    id = R.id.today_title_label;
                    TextView todayTitleLabel = (TextView) rootView.findViewById(id);
                    if (todayTitleLabel != null) {
                        id = R.id.tomorrow_layout;
                        View tomorrowLayout = rootView.findViewById(id);
                        if (tomorrowLayout != null) {
                            id = R.id.tomorrow_title_label;
                            TextView tomorrowTitleLabel = (TextView) rootView.findViewById(id);
                            if (tomorrowTitleLabel != null) {
                                id = R.id.tv_today_temperature;
                                TypefaceTextView tvTodayTemperature = (TypefaceTextView) rootView.findViewById(id);
                                if (tvTodayTemperature != null) {
                                    id = R.id.tv_today_weather;
                                    TextView tvTodayWeather = (TextView) rootView.findViewById(id);
                                    if (tvTodayWeather != null) {
                                        id = R.id.tv_tomorrow_temperature;
                                        TypefaceTextView tvTomorrowTemperature = (TypefaceTextView) rootView.findViewById(id);
                                        if (tvTomorrowTemperature != null) {
                                            id = R.id.tv_tomorrow_weather;
                                            TextView tvTomorrowWeather = (TextView) rootView.findViewById(id);
                                            if (tvTomorrowWeather != null) {
                                                id = R.id.v_line;
                                                View vLine = rootView.findViewById(id);
                                                if (vLine != null) {
                                                    // Reached only when every lookup returned a view;
                                                    // the binding receives them in the order its
                                                    // constructor takes them.
                                                    Days2ForecastLayoutBinding bind = new Days2ForecastLayoutBinding(
                                                            (ConstraintLayout) rootView,
                                                            ivTodayWeather,
                                                            ivTomorrowWeather,
                                                            todayLayout,
                                                            todayTitleLabel,
                                                            tomorrowLayout,
                                                            tomorrowTitleLabel,
                                                            tvTodayTemperature,
                                                            tvTodayWeather,
                                                            tvTomorrowTemperature,
                                                            tvTomorrowWeather,
                                                            vLine);
                                                    this.binding = bind;
                                                    // The integer given to ForecastClickListener is the
                                                    // same list index that setData reads for that half,
                                                    // so a tap maps back to the matching DayForecast.
                                                    bind.todayLayout.setOnClickListener(new ForecastClickListener(0, this));
                                                    this.binding.tomorrowLayout.setOnClickListener(new ForecastClickListener(1, this));
                                                    // Returning here skips the exception below, which
                                                    // runs only after a failed lookup.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // getResourceName turns the numeric ID into its full resource name, so the
        // NullPointerException message says which view the layout lacks.
        String missing = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missing));
    }
}
