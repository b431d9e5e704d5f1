/*
 * Shows an hourly forecast as a horizontally scrolling RecyclerView, inside an inflated layout
 * that also holds sunrise and sunset text views. The outer view owns two parallel lists, hourly
 * forecasts and hourly AQI values, and the inner adapter reads both at the same position; only the
 * forecast list sets the item count. The constructor binds the layout, installs a horizontal
 * LinearLayoutManager and attaches the adapter, and onCreateViewHolder builds each row's binding
 * with the same lookup-then-throw pattern. Position 1 is labelled as the current hour and
 * highlighted, while position 0 is dimmed.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.warmweather.home.HourlyAqi;
import com.quarivik.warmweather.home.HourlyForecast;
import com.quarivik.warmweather.home.Hours24ForecastLayoutBinding;
import com.quarivik.warmweather.home.Hours24ItemBinding;
import com.quarivik.warmweather.home.WeatherBgColors;
import com.quarivik.warmweather.home.WeatherColorMapper;
import com.oh.app.R;

import java.util.ArrayList;

public final class Hours24ForecastLayout extends LinearLayout {

    /**
     * Backing list for the adapter: getItemCount returns its size and every bound position indexes
     * it directly. RecyclerView does not see changes to it until the adapter is notified.
     */
    public ArrayList<HourlyForecast> hourlyItems = new ArrayList();
    /**
     * Indexed by the same position as hourlyItems. An entry may be missing or non-numeric, because
     * onBindViewHolder falls back to an AQI of 0 when reading or parsing fails.
     */
    public ArrayList<HourlyAqi> aqiItems = new ArrayList();
    /**
     * Created by a field initialiser, which runs before the constructor body, so the adapter
     * already exists when the constructor attaches it to the RecyclerView.
     */
    public Hours24ForecastLayout.ForecastAdapter adapter = new Hours24ForecastLayout.ForecastAdapter();
    public Hours24ForecastLayoutBinding binding;

    /**
     * A non-static inner class, so it can read hourlyItems, aqiItems and getContext of the
     * enclosing view.
     */
    public final class ForecastAdapter extends RecyclerView.Adapter<ItemViewHolder> {

        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            // Resolves the hour's weather type once; the result supplies both the description text
            // and the icon below.
            final WeatherBgColors info = WeatherColorMapper.Companion.resolve(hourlyItems.get(position).weatherType);
            // Position 1 shows the fixed label 当前 instead of an hour. Every other position shows
            // the hour followed by 时, e.g. hour 14 gives "14时".
            if (position == 1) {
                TextView textView = holder.binding.tvHour;
                textView.setText("当前");
            } else {
                TextView textView = holder.binding.tvHour;
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(hourlyItems.get(position).hour);
                stringBuilder.append('时');
                String value = stringBuilder.toString();
                textView.setText(value);
            }

            TextView temperatureView = holder.binding.tvTemperature;
            StringBuilder temperatureBuilder = new StringBuilder();
            temperatureBuilder.append(hourlyItems.get(position).temperature);
            temperatureBuilder.append('°');
            String value = temperatureBuilder.toString();
            temperatureView.setText(value);

            TextView weatherView = holder.binding.tvWeather;
            weatherView.setText(info.description);

            TextView windDirectionView = holder.binding.tvWindDirection;
            windDirectionView.setText(hourlyItems.get(position).windDirection);

            // The wind level is followed by 级, e.g. windLevel 3 gives "3级".
            TextView windLevelView = holder.binding.tvWindLevel;
            StringBuilder windLevelBuilder = new StringBuilder();
            windLevelBuilder.append(hourlyItems.get(position).windLevel);
            windLevelBuilder.append('级');

            windLevelView.setText(windLevelBuilder.toString());
            holder.binding.ivWeather.setImageResource(info.iconRes);

            // Any exception while reading or parsing the AQI entry shows AQI 0 instead of failing
            // the bind. This covers an index past the end of aqiItems and a non-numeric string:
            // "87" shows 87, while "n/a" shows 0.
            int aqiVal;
            try {
                aqiVal = Integer.parseInt(aqiItems.get(position).aqi);
                holder.binding.outlinedAqi.setAqi(aqiVal);
            } catch (Exception ex) {
                holder.binding.outlinedAqi.setAqi(0);
            }

            // Background and alpha are set on every bind, in both branches, because RecyclerView
            // reuses holders. Without the else branches, a recycled row would keep the highlight
            // or dimming from its previous position.
            if (position == 1) {
                holder.binding.root.setBackgroundResource(R.drawable.forecast_item_gradient_bg);
            } else {
                holder.binding.root.setBackgroundResource(0);
            }

            View lastView = null;
            LinearLayout linearLayout = null;
            // Position 0 is drawn at half opacity and every other row at full opacity.
            if (position == 0) {
                linearLayout = holder.binding.root;
                lastView = linearLayout;
                lastView.setAlpha(0.5F);
            } else {
                linearLayout = holder.binding.root;
                lastView = linearLayout;
                lastView.setAlpha(1.0F);
            }
        }

        /**
         * Inflates one row without attaching it to parent, as RecyclerView expects, then checks
         * each required child in turn. viewId keeps the last ID tried, so the exception at the end
         * names the missing view.
         */
        @Override
        public  ItemViewHolder onCreateViewHolder( final ViewGroup parent,final  int viewType) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            int layoutResId = R.layout.hours24_item;

            View itemView = inflater.inflate(layoutResId, parent, false);
            int viewId = R.id.iv_weather;
            ImageView weatherIcon = (ImageView) itemView.findViewById(viewId);
            if (weatherIcon != null) {
                viewId = R.id.outlined_aqi;
                OutlinedAQI aqiView = (OutlinedAQI) itemView.findViewById(viewId);
                if (aqiView != null) {
                    viewId = R.id.tv_hour;
                    TextView hourView = (TextView) itemView.findViewById(viewId);
                    if (hourView != null) {
                        viewId = R.id.tv_temperature;
                        TextView temperatureView = (TextView) itemView.findViewById(viewId);
                        if (temperatureView != null) {
                            viewId = R.id.tv_weather;
                            MarqueeTextView weatherView = (MarqueeTextView) itemView.findViewById(viewId);
                            if (weatherView != null) {
                                viewId = R.id.tv_wind_direction;
                                TextView windDirectionView = (TextView) itemView.findViewById(viewId);
                                if (windDirectionView != null) {
                                    viewId = R.id.tv_wind_level;
                                    TextView windLevelView = (TextView) itemView.findViewById(viewId);
                                    if (windLevelView != null) {
                                        // The row's root is cast to LinearLayout; through the
                                        // binding it becomes the holder's itemView.
                                        LinearLayout root = (LinearLayout) itemView;
                                        Hours24ItemBinding binding = new Hours24ItemBinding(
                                                root, weatherIcon, aqiView, hourView, temperatureView, weatherView, windDirectionView, windLevelView
                                        );
                                        Hours24ForecastLayout.ItemViewHolder holder = new Hours24ForecastLayout.ItemViewHolder(
                                                 binding
                                        );
                                        return holder;
                                    }
                                }
                            }
                        }
                    }
                }
            }

            String missingId = itemView.getResources().getResourceName(viewId);
            StringBuilder errorBuilder = new StringBuilder();
            errorBuilder.append("Missing required view with ID: ");
            errorBuilder.append(missingId);
            String errorMsg = errorBuilder.toString();

            throw new NullPointerException(errorMsg);

        }

        @Override
        public int getItemCount() {
            // Only hourlyItems sets the count, so aqiItems entries past that size are never read.
            return hourlyItems.size();
        }
    }

    public Hours24ForecastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        int layoutResId = R.layout.hours24_forecast_layout;

        // Inflated detached and then added, so the layout root becomes a child of this
        // LinearLayout.
        View rootView = inflater.inflate(layoutResId, this, false);
        addView(rootView);

        int viewId = R.id.rv_data;
        RecyclerView recyclerView = rootView.findViewById(viewId);
        if (recyclerView != null) {
            viewId = R.id.tv_sun_rise;
            TextView sunriseTv = rootView.findViewById(viewId);
            if (sunriseTv != null) {
                viewId = R.id.tv_sun_set;
                TextView sunsetTv = rootView.findViewById(viewId);
                if (sunsetTv != null) {
                    Hours24ForecastLayoutBinding binding = new Hours24ForecastLayoutBinding((LinearLayout) rootView, recyclerView, sunriseTv, sunsetTv);
                    this.binding = binding;

                    RecyclerView rv = binding.rvData;
                    // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false,
                    // so hours run from left to right.
                    rv.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));

                    rv = binding.rvData;
                    rv.setAdapter(this.adapter);

                    // Tells RecyclerView that its own size does not depend on the adapter
                    // contents, so item changes need not trigger a relayout of the list itself.
                    binding.rvData.setHasFixedSize(true);
                    return;
                }
            }
        }

        // Reached only when one of the three lookups returned null; viewId still holds the ID of
        // that lookup.
        String missingViewName = rootView.getResources().getResourceName(viewId);
        String errorMessage = "Missing required view with ID: " + missingViewName;

        throw new NullPointerException(errorMessage);
    }

    /**
     * A static holder that keeps the row binding, so onBindViewHolder reaches child views without
     * further lookups.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {

        public final Hours24ItemBinding binding;

        public ItemViewHolder(Hours24ItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
