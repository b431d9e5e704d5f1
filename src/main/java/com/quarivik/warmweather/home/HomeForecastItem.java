/*
 * Binds one WeatherData to three child views held by its ViewHolder. weatherData is set on the
 * item from outside and read only when the card is bound, so after changing it the adapter must
 * rebind this position to show it.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.home.view.BeautyDays15ForecastLayout;
import com.oh.app.main.home.view.BeautyHours24ForecastLayout;
import com.oh.app.main.home.view.CarLimitTipView;

import java.util.List;

/** The feed card under the realtime card: today's car-limit tip, the 24-hour and the 15-day forecasts. */
public final class HomeForecastItem extends AbstractAdapterItem<HomeForecastItem.ViewHolder> implements ItemLayoutSpec {
    public final Context context;
    /**
     * Null until weather arrives; a card bound while it is null returns early, so its recycled
     * views keep whatever they showed before.
     */
    public WeatherData weatherData;

    public HomeForecastItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_home_forecast;
    }

    @Override
    public int getSpanSize() {
        // Order key from ItemLayoutSpec: 1 places this card ahead of the tools card's 9 when the
        // feed sorts by it.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        WeatherData data = weatherData;
        if (data == null) {
            return;
        }
        h.carLimitTipView.setData(data.carLimits);
        // The 24-hour layout takes its hour and AQI lists as plain fields and then needs its inner
        // adapter told the data changed, unlike the other two views, which take setData.
        h.hours24.hours = data.hourlyForecast;
        h.hours24.aqiList = data.aqi.hourlyList;
        h.hours24.adapter.notifyDataSetChanged();
        h.days15.setData(data.days15Forecast);
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final CarLimitTipView carLimitTipView;
        public final BeautyHours24ForecastLayout hours24;
        public final BeautyDays15ForecastLayout days15;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            carLimitTipView = view.findViewById(R.id.car_limit_tip_view);
            hours24 = view.findViewById(R.id.hours24_forecast_layout);
            days15 = view.findViewById(R.id.days15_forecast_layout);
        }
    }
}
