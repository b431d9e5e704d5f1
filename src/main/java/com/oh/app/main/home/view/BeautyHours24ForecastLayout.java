/*
 * Shows an hourly forecast as a horizontal RecyclerView strip. The public lists hours and aqiList
 * are the only data source, matched by position. The nested adapter draws one item per entry in
 * hours and pulls icon and text from WeatherMapper. It marks position 1 as the current hour with a
 * label and gradient background, and dims position 0. The AQI for each item goes to a
 * BeautyOutlinedAQI badge.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.warmweather.home.BeautyHours24ForecastLayoutBinding;
import com.quarivik.warmweather.home.BeautyHours24ItemBinding;
import com.quarivik.warmweather.home.HourlyAqi;
import com.quarivik.warmweather.home.HourlyForecast;
import com.quarivik.warmweather.home.MathUtil;
import com.quarivik.warmweather.home.WeatherInfo;
import com.quarivik.warmweather.home.WeatherMapper;
import com.oh.app.R;

import java.util.ArrayList;

public final class BeautyHours24ForecastLayout extends LinearLayout {
    public BeautyHours24ForecastLayoutBinding binding;
    /**
     * Sets the item count; the adapter reads these entries by position, and aqiList is indexed
     * with the same positions.
     */
    public ArrayList<HourlyForecast> hours = new ArrayList<>();
    public ArrayList<HourlyAqi> aqiList = new ArrayList<>();
    /**
     * Field initializers run after the LinearLayout constructor has finished, so the adapter's
     * getContext call already has a context here.
     */
    public ForecastAdapter adapter = new ForecastAdapter();

    public BeautyHours24ForecastLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        binding = BeautyHours24ForecastLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true);
        binding.rvData.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.rvData.setAdapter(adapter);
        // Fixed size lets the RecyclerView skip re-measuring itself when the adapter contents
        // change.
        binding.rvData.setHasFixedSize(true);
    }

    public final class ForecastAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Loaded from assets once per adapter instance and shared by every bound item rather than
         * read again on each bind.
         */
        public final Typeface typeface;

        public ForecastAdapter() {
            Context context = getContext();
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/BeautySans-Bold.ttf");
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            return new ItemViewHolder(BeautyHours24ItemBinding.inflate(LayoutInflater.from(getContext()), parent, false));
        }

        @Override
        public final int getItemCount() {
            // Only hours sets the count; aqiList may hold fewer entries, which the bind step
            // handles.
            return hours.size();
        }

        @Override
        public final void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final ItemViewHolder viewHolder = (ItemViewHolder) holder;
            WeatherInfo weatherInfo = WeatherMapper.instance.toWeatherInfo(hours.get(position).weatherType);

            // position 1 is the current hour, position 0 the one before it
            if (position == 1) {
                viewHolder.binding.tvHour.setText("当前");
            } else {
                // Other positions show the hour value with the '时' character appended.
                viewHolder.binding.tvHour.setText(MathUtil.textBuilder(viewHolder.binding.tvHour, "holder.binding.tvHour").append(hours.get(position).hour).append('时').toString());
            }

            MathUtil.setTextWithSuffix(MathUtil.textBuilder(viewHolder.binding.tvTemperature, "holder.binding.tvTemperature"), hours.get(position).temperature, '°', viewHolder.binding.tvTemperature);
            viewHolder.binding.tvTemperature.setTypeface(typeface);

            viewHolder.binding.tvWeather.setText(weatherInfo.text);

            viewHolder.binding.tvWindDirection.setText(hours.get(position).windDirection);

            MathUtil.setTextWithSuffix(MathUtil.textBuilder(viewHolder.binding.tvWindLevel, "holder.binding.tvWindLevel"), hours.get(position).windLevel, '级', viewHolder.binding.tvWindLevel);

            viewHolder.binding.ivWeather.setImageResource(weatherInfo.iconRes);

            // Catching Exception covers both an aqi string that does not parse and an aqiList
            // shorter than hours (IndexOutOfBoundsException). Either case sets 0, which the badge
            // shows as its lowest band.
            try {
                viewHolder.binding.outlinedAqi.setAqi(Integer.parseInt(aqiList.get(position).aqi));
            } catch (Exception e) {
                viewHolder.binding.outlinedAqi.setAqi(0);
            }

            // Both branches set the background because item views are recycled: a view bound at
            // position 1 and later reused elsewhere would otherwise keep the gradient.
            if (position == 1) {
                viewHolder.binding.root.setBackgroundResource(R.drawable.forecast_item_gradient_bg);
            } else {
                viewHolder.binding.root.setBackgroundResource(0);
            }

            // Alpha is likewise reset to 1 on every other position so a recycled view that once
            // showed position 0 does not stay dimmed.
            if (position == 0) {
                LinearLayout root = viewHolder.binding.root;
                root.setAlpha(0.5F);
            } else {
                LinearLayout root = viewHolder.binding.root;
                root.setAlpha(1.0F);
            }
        }
    }

    /**
     * Holds the item binding so onBindViewHolder reaches the child views without looking them up
     * again.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final BeautyHours24ItemBinding binding;

        public ItemViewHolder(@NonNull final BeautyHours24ItemBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }
}
