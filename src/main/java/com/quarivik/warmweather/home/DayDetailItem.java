/*
 * The detail card of one forecast day. The caller sets day, sun and moon, and optionally aqi, on
 * the item before it is bound. Binding formats each value into the row's text views and feeds the
 * AQI half circle and the moon view, using the card's context for string templates.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.forecast.views.BeautyForecastAqiHalfCircle;
import com.oh.app.main.forecast.views.MoonView;

import java.util.List;

/** A forecast day page's detail card: weather, temperatures, wind, the AQI gauge, sun and moon times. */
public final class DayDetailItem extends AbstractAdapterItem<DayDetailItem.ViewHolder> {
    public final Context context;
    /**
     * Must be set before binding; bind reads it without a null check.
     */
    public DailyForecast day;
    public SunItem sun;
    public MoonItem moon;
    /**
     * Optional: when null, the AQI gauge is hidden with GONE so it takes no space.
     */
    public AqiItem aqi;

    public DayDetailItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.beauty_layout_forecast_day_detail_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        // The weather text comes from the day-time type's colour entry, so the night type is not
        // shown here.
        h.tvWeather.setText(WeatherColors.getColorsByWeatherType(day.dayWeatherType).text);
        // The template takes max then min, in that order; a forecast lacking both shows "-" twice.
        h.tvTemperature.setText(context.getString(R.string.forecast_detail_temperature, day.maxTemperature, day.minTemperature));
        h.tvWind.setText(context.getString(R.string.forecast_detail_wind, day.windDirection, day.windLevel));
        if (aqi != null) {
            h.aqiHalfCircle.setVisibility(View.VISIBLE);
            h.aqiHalfCircle.setAqi(aqi.aqi);
            // The value, the progress and the level's legend colour all derive from the same
            // aqi.aqi value.
            h.aqiHalfCircle.setProgress(AqiKt.getAqiProgress(aqi.aqi));
            BeautyForecastAqiHalfCircle.applyColors(h.aqiHalfCircle, 0, AqiKt.getAqiLegendColor(AqiKt.getAqiLevel(aqi.aqi)), 1);
        } else {
            h.aqiHalfCircle.setVisibility(View.GONE);
        }
        // sun and moon are read unguarded, so they must be set even when aqi is left null.
        h.tvSunrise.setText(context.getString(R.string.forecast_detail_sunrise, sun.riseTime));
        h.tvSunset.setText(context.getString(R.string.forecast_detail_sunset, sun.setTime));
        h.moonView.setDate(moon.date);
        h.tvMoonPhase.setText(moon.phaseName);
        h.tvMoonrise.setText(context.getString(R.string.forecast_detail_moonrise, moon.riseTime));
        h.tvMoonset.setText(context.getString(R.string.forecast_detail_moonset, moon.setTime));
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvWeather;
        public final TextView tvTemperature;
        public final TextView tvWind;
        public final BeautyForecastAqiHalfCircle aqiHalfCircle;
        public final TextView tvSunrise;
        public final TextView tvSunset;
        public final MoonView moonView;
        public final TextView tvMoonPhase;
        public final TextView tvMoonrise;
        public final TextView tvMoonset;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            tvWeather = view.findViewById(R.id.tv_weather);
            tvTemperature = view.findViewById(R.id.tv_temperature);
            tvWind = view.findViewById(R.id.tv_wind);
            aqiHalfCircle = view.findViewById(R.id.aqi_half_circle);
            tvSunrise = view.findViewById(R.id.tv_sunrise);
            tvSunset = view.findViewById(R.id.tv_sunset);
            moonView = view.findViewById(R.id.moon_view);
            tvMoonPhase = view.findViewById(R.id.tv_moon_phase);
            tvMoonrise = view.findViewById(R.id.tv_moonrise);
            tvMoonset = view.findViewById(R.id.tv_moonset);
        }
    }
}
