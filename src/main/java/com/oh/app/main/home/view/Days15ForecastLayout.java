/*
 * Shows a multi-day weather forecast in two RecyclerViews: a horizontal trend strip that draws
 * high and low temperature curves, and a vertical list of day rows. setData copies the days into
 * forecastDays, parses each day's high and low into the parallel highTemps and lowTemps lists, and
 * works out the min and max of each series. It then asks both adapters to rebind. The inner
 * adapters read all of this outer state directly, and both size themselves from highTemps, so
 * setData must run before any rows appear. The list adapter also reads the expanded flag to choose
 * between a short list and a full one.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.warmweather.home.Days15ListItemBinding;
import com.quarivik.warmweather.home.Days15TrendItemBinding;
import com.quarivik.warmweather.home.Days15ClickListener;

import com.quarivik.warmweather.home.CollectionsUtil;
import com.quarivik.warmweather.home.WeatherBgColors;
import com.quarivik.warmweather.home.WeatherColorMapper;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.ToggleClickListener;
import com.quarivik.warmweather.home.DailyForecast;
import com.quarivik.warmweather.home.MathUtil;
import com.quarivik.warmweather.home.Days15ForecastLayoutBinding;
import com.oh.app.R;
import com.oh.app.view.CustomTypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

public final class Days15ForecastLayout extends LinearLayout {
   /**
    * Labels indexed by Calendar.DAY_OF_WEEK minus one, so the array must start on Sunday:
    * DAY_OF_WEEK 1 (Sunday) maps to index 0 and 7 (Saturday) to index 6.
    */
   public final String[] weekDayNames;
   /**
    * Parallel to forecastDays: index i holds the parsed high of day i. Its size is the item count
    * of both adapters, so it must stay the same length as forecastDays and lowTemps.
    */
   public final ArrayList<Integer> highTemps;
   public final ArrayList<Integer> lowTemps;
   /**
    * The days the adapters bind from, by position. setData replaces its contents and keeps the
    * same list object.
    */
   public final ArrayList<DailyForecast> forecastDays;
   /**
    * Read only by ListAdapter.getItemCount: while false, the list shows at most six rows, and when
    * true it shows every day.
    */
   public boolean expanded;
   /**
    * The four bounds are written by setData and passed to the high and low curve views on every
    * trend bind as their vertical range. They keep their default of 0 until setData has run.
    */
   public int maxHigh;
   public int minHigh;
   public int maxLow;
   public int minLow;
   /**
    * Created once in the constructor and attached to rv_data_trend; setData notifies it in place
    * rather than replacing it.
    */
   public Days15ForecastLayout.TrendAdapter trendAdapter;
   public Days15ForecastLayout.ListAdapter listAdapter;
   /**
    * Null until the constructor has found all required child views. The static getBinding and the
    * constructor's checks throw if it is read while still null.
    */
   public Days15ForecastLayoutBinding binding;

   /**
    * Replaces all held days with a copy of the given list and recomputes the high and low ranges.
    * The list must hold at least one day, and every maxTemperature and minTemperature must be a plain integer
    * string.
    */
   public final void setData(ArrayList<DailyForecast> days15Forecast) {
      Intrinsics.checkNotNullParameter(days15Forecast, "days15Forecast");
      // Clearing before addAll makes the call a replacement rather than an append, so calling
      // setData twice with a 15-day list still leaves 15 entries.
      this.forecastDays.clear();
      this.forecastDays.addAll((Collection)days15Forecast);
      this.highTemps.clear();
      this.lowTemps.clear();
      // Both lists are filled in the same pass, which keeps them aligned index by index with
      // forecastDays. If parseInt throws partway through, the earlier days stay parsed, the bounds
      // keep their old values and neither adapter is notified.
      Iterator iterator = this.forecastDays.iterator();

      while(iterator.hasNext()) {
         Object element = iterator.next();
         DailyForecast it = (DailyForecast)element;
         this.highTemps.add(Integer.parseInt(it.maxTemperature));
         this.lowTemps.add(Integer.parseInt(it.minTemperature));
      }

      // A scratch list is sorted instead of highTemps itself, because the adapters need highTemps
      // in day order to draw the curve from left to right.
      ArrayList tempList = new ArrayList();
      tempList.addAll((Collection)this.highTemps);
      CollectionsUtil.sort(tempList);
      // After the sort, the first element becomes minHigh and the last becomes maxHigh. For
      // example, highs 27, 30, 25 sorted to 25, 27, 30 give minHigh 25 and maxHigh 30. With an
      // empty list, get(0) throws IndexOutOfBoundsException before any field changes.
      Object value = tempList.get(0);
      Intrinsics.checkNotNullExpressionValue(value, "tempList[0]");
      this.minHigh = (Integer)value;
      value = tempList.get(tempList.size() - 1);
      Intrinsics.checkNotNullExpressionValue(value, "tempList[tempList.size - 1]");
      this.maxHigh = (Integer)value;
      // The same scratch list is reused for the lows, so it must be cleared first; otherwise the
      // highs would stay mixed into the low range.
      tempList.clear();
      tempList.addAll((Collection)this.lowTemps);
      CollectionsUtil.sort(tempList);
      value = tempList.get(0);
      Intrinsics.checkNotNullExpressionValue(value, "tempList[0]");
      this.minLow = (Integer)value;
      value = tempList.get(tempList.size() - 1);
      Intrinsics.checkNotNullExpressionValue(value, "tempList[tempList.size - 1]");
      this.maxLow = (Integer)value;
      // Both notifications come after all four bounds are set, so every rebind sees the new day
      // lists and the new curve range together.
      this.trendAdapter.notifyDataSetChanged();
      this.listAdapter.notifyDataSetChanged();
   }

   /**
    * Static accessor for the binding field. It throws the Kotlin uninitialized-property exception
    * instead of returning null when the constructor has not assigned the binding.
    */
   public static final Days15ForecastLayoutBinding getBinding(Days15ForecastLayout layout) {
      Days15ForecastLayoutBinding layoutBinding = layout.binding;
      if (layoutBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      return layoutBinding;
   }

   /**
    * Inflates the content layout, checks that every required child view exists, builds the
    * binding, and then wires the two RecyclerViews and three click listeners. Both context and
    * attrs must be non-null, or the Kotlin parameter checks throw.
    */
   public Days15ForecastLayout(Context context, AttributeSet attrs) {
      super(context, attrs);
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(attrs, "attrs");
      // Both adapters index this array with dayOfWeek - 1 when a day is neither today nor
      // yesterday.
      this.weekDayNames = (String[])(new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"});
      this.highTemps = new ArrayList();
      this.lowTemps = new ArrayList();
      this.forecastDays = new ArrayList();
      this.trendAdapter = new Days15ForecastLayout.TrendAdapter();
      this.listAdapter = new Days15ForecastLayout.ListAdapter();
      // Orientation 0 is LinearLayoutManager.HORIZONTAL and reverseLayout is false, so the trend
      // items run left to right in day order, which the left and right curve segments rely on.
      RecyclerView.LayoutManager trendLayoutManager = (RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext(), 0, false));
      // Orientation 1 is LinearLayoutManager.VERTICAL, so the list rows stack top to bottom.
      RecyclerView.LayoutManager listLayoutManager = (RecyclerView.LayoutManager)(new LinearLayoutManager(this.getContext(), 1, false));
      // Passing this as the parent lets the content root's layout params be resolved, while
      // attachToRoot false leaves adding it to the single explicit addView call below.
      View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.days15_forecast_layout, (ViewGroup)this, false);
      this.addView(contentView);
      // Each child view is looked up in turn; the first one missing is reported by its resource name.
      int missingId = R.id.ll_see_more;
      LinearLayout seeMoreLayout = (LinearLayout)contentView.findViewById(R.id.ll_see_more);
      if (seeMoreLayout != null) {
         missingId = R.id.rv_data_list;
         RecyclerView dataListView = (RecyclerView)contentView.findViewById(R.id.rv_data_list);
         if (dataListView != null) {
            missingId = R.id.rv_data_trend;
            RecyclerView dataTrendView = (RecyclerView)contentView.findViewById(R.id.rv_data_trend);
            if (dataTrendView != null) {
               missingId = R.id.toggle;
               LinearLayout toggleLayout = (LinearLayout)contentView.findViewById(R.id.toggle);
               if (toggleLayout != null) {
                  missingId = R.id.tv_list;
                  TextView listText = (TextView)contentView.findViewById(R.id.tv_list);
                  if (listText != null) {
                     missingId = R.id.tv_see_more;
                     TextView seeMoreText = (TextView)contentView.findViewById(R.id.tv_see_more);
                     if (seeMoreText != null) {
                        missingId = R.id.tv_trend;
                        TextView trendText = (TextView)contentView.findViewById(R.id.tv_trend);
                        if (trendText != null) {
                           // This point is reached only when all seven lookups succeeded, so every
                           // view passed to the binding is non-null.
                           Days15ForecastLayoutBinding binding = new Days15ForecastLayoutBinding((LinearLayout)contentView, seeMoreLayout, dataListView, dataTrendView, toggleLayout, listText, seeMoreText, trendText);
                           Intrinsics.checkNotNullExpressionValue(binding, "Days15ForecastLayoutBind…rom(context), this, true)");
                           this.binding = binding;
                           RecyclerView recyclerView = binding.rvDataTrend;
                           Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvDataTrend");
                           // Each RecyclerView gets its layout manager before its adapter, and
                           // each manager instance is used by exactly one RecyclerView.
                           recyclerView.setLayoutManager(trendLayoutManager);
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           recyclerView = binding.rvDataTrend;
                           Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvDataTrend");
                           recyclerView.setAdapter((Days15ForecastLayout.TrendAdapter)this.trendAdapter);
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           // setHasFixedSize(true) tells RecyclerView that adapter changes do not
                           // alter its own size, so notifyDataSetChanged from setData does not
                           // force a layout of the RecyclerView itself.
                           binding.rvDataTrend.setHasFixedSize(true);
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           recyclerView = binding.rvDataList;
                           Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvDataList");
                           recyclerView.setLayoutManager(listLayoutManager);
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           recyclerView = binding.rvDataList;
                           Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvDataList");
                           recyclerView.setAdapter((Days15ForecastLayout.ListAdapter)this.listAdapter);
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           binding.rvDataList.setHasFixedSize(true);
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           // All three listeners share this layout and differ only by the integer
                           // code: 0 for the trend label, 1 for the list label and 2 for the
                           // see-more row.
                           binding.tvTrend.setOnClickListener(new ToggleClickListener(0, this));
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           binding.tvList.setOnClickListener(new ToggleClickListener(1, this));
                           binding = this.binding;
                           if (binding == null) {
                              Intrinsics.throwUninitializedPropertyAccessException("binding");
                           }

                           binding.llSeeMore.setOnClickListener(new ToggleClickListener(2, this));
                           return;
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached only when a lookup returned null. missingId still holds the id of that first
      // missing view, and its resource name goes into the NullPointerException message.
      String resourceName = contentView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Binds one vertical row per day. Its count is capped at six until expanded is set, and it
    * reads all of its data from the enclosing layout's lists.
    */
   public final class ListAdapter extends RecyclerView.Adapter {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         // Inflating against parent with attachToRoot false resolves the row's layout params from
         // the RecyclerView without adding the row, which RecyclerView does itself.
         View itemView = LayoutInflater.from(Days15ForecastLayout.this.getContext()).inflate(R.layout.days15_list_item, parent, false);
         // The same lookup chain as the constructor: missingId is advanced before each
         // findViewById, so the thrown message names the first absent child.
         int missingId = R.id.iv_weather;
         ImageView weatherIcon = (ImageView)itemView.findViewById(R.id.iv_weather);
         if (weatherIcon != null) {
            missingId = R.id.tv_date;
            TextView dateView = (TextView)itemView.findViewById(R.id.tv_date);
            if (dateView != null) {
               missingId = R.id.tv_day;
               TextView dayView = (TextView)itemView.findViewById(R.id.tv_day);
               if (dayView != null) {
                  missingId = R.id.tv_temperature;
                  CustomTypefaceTextView temperatureView = (CustomTypefaceTextView)itemView.findViewById(R.id.tv_temperature);
                  if (temperatureView != null) {
                     missingId = R.id.tv_weather;
                     TextView weatherView = (TextView)itemView.findViewById(R.id.tv_weather);
                     if (weatherView != null) {
                        missingId = R.id.tv_wind_direction;
                        TextView windDirectionView = (TextView)itemView.findViewById(R.id.tv_wind_direction);
                        if (windDirectionView != null) {
                           missingId = R.id.tv_wind_level;
                           TextView windLevelView = (TextView)itemView.findViewById(R.id.tv_wind_level);
                           if (windLevelView != null) {
                              Days15ListItemBinding binding = new Days15ListItemBinding((LinearLayout)itemView, weatherIcon, dateView, dayView, temperatureView, weatherView, windDirectionView, windLevelView);
                              Intrinsics.checkNotNullExpressionValue(binding, "Days15ListItemBinding.inf…(context), parent, false)");
                              return new Days15ForecastLayout.ListAdapter.ListViewHolder(binding);
                           }
                        }
                     }
                  }
               }
            }
         }

         // Only reached when a required row child is missing; no holder is returned in that case.
         String resourceName = itemView.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         Intrinsics.checkNotNullParameter(holder, "holder");
         Days15ForecastLayout.ListAdapter.ListViewHolder viewHolder = (Days15ForecastLayout.ListAdapter.ListViewHolder)holder;
         LinearLayout rootView;
         // Alpha is set in both branches because holders are recycled, so a row bound earlier at
         // position 0 gets back full opacity when it is reused for another day.
         if (position == 0) {
            rootView = viewHolder.binding.root;
            Intrinsics.checkNotNullExpressionValue(rootView, "holder.binding.root");
            rootView.setAlpha(0.5F);
         } else {
            rootView = viewHolder.binding.root;
            Intrinsics.checkNotNullExpressionValue(rootView, "holder.binding.root");
            rootView.setAlpha(1.0F);
         }

         TextView dayText;
         Resources resources;
         // The label order is today, then yesterday, then a weekday name. A date matching today
         // never reaches the yesterday check.
         if (this.isSameDay(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date, new Date())) {
            dayText = viewHolder.binding.tvDay;
            Intrinsics.checkNotNullExpressionValue(dayText, "holder.binding.tvDay");
            resources = Days15ForecastLayout.this.getResources();
            dayText.setText((CharSequence)resources.getString(R.string.today));
         } else {
            Date date = ((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date;
            Calendar cal = Calendar.getInstance();
            // Field 5 is Calendar.DATE, so this steps the current moment back one calendar day.
            // Only the day part matters, because isSameDay compares yyyyMMdd strings.
            cal.add(5, -1);
            Intrinsics.checkNotNullExpressionValue(cal, "cal");
            Date yesterday = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(yesterday, "cal.time");
            if (this.isSameDay(date, yesterday)) {
               dayText = viewHolder.binding.tvDay;
               Intrinsics.checkNotNullExpressionValue(dayText, "holder.binding.tvDay");
               resources = Days15ForecastLayout.this.getResources();
               dayText.setText((CharSequence)resources.getString(R.string.yesterday));
            } else {
               Calendar dayCal = Calendar.getInstance();
               Intrinsics.checkNotNullExpressionValue(dayCal, "cal");
               dayCal.setTime(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date);
               // Field 7 is Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday). For
               // example, a Wednesday gives 4, which selects weekDayNames[3].
               int dayOfWeek = dayCal.get(7);
               TextView weekDayText = viewHolder.binding.tvDay;
               Intrinsics.checkNotNullExpressionValue(weekDayText, "holder.binding.tvDay");
               weekDayText.setText((CharSequence)Days15ForecastLayout.this.weekDayNames[dayOfWeek - 1]);
            }
         }

         // A new formatter is built on each bind with the default locale. MM/dd gives a
         // zero-padded month and day, for example month 3, day 7 becomes 03/07.
         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
         String dateStr = simpleDateFormat.format(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date);
         TextView dateText = viewHolder.binding.tvDate;
         Intrinsics.checkNotNullExpressionValue(dateText, "holder.binding.tvDate");
         dateText.setText((CharSequence)dateStr);
         // The day and night weather types are each mapped to a WeatherBgColors. Their text fields
         // give the condition text, and the day mapping also supplies the row's icon.
         WeatherBgColors weatherColors = WeatherColorMapper.INSTANCE.getColorsFor(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).dayWeatherType);
         WeatherBgColors nightColors = WeatherColorMapper.INSTANCE.getColorsFor(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).nightWeatherType);
         // When day and night map to equal text, it is shown once. Otherwise both are shown,
         // joined by the "转" separator: day text A and night text B give "A转B".
         if (Intrinsics.areEqual(weatherColors.text, nightColors.text)) {
            TextView weatherText = viewHolder.binding.tvWeather;
            Intrinsics.checkNotNullExpressionValue(weatherText, "holder.binding.tvWeather");
            weatherText.setText((CharSequence)weatherColors.text);
         } else {
            TextView weatherText = viewHolder.binding.tvWeather;
            weatherText.setText((CharSequence)MathUtil.prepareText(weatherText, "holder.binding.tvWeather").append(weatherColors.text).append("转").append(nightColors.text).toString());
         }

         TextView temperatureText = viewHolder.binding.tvTemperature;
         Intrinsics.checkNotNullExpressionValue(temperatureText, "holder.binding.tvTemperature");
         // Renders as "low~high°", e.g. minTemperature "18" and maxTemperature "27" give "18~27°". It uses the
         // raw strings, not the parsed integers.
         temperatureText.setText((CharSequence)((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).minTemperature + "~" + ((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).maxTemperature + '°');
         // The row shows only the daytime icon, even when the night condition differs.
         viewHolder.binding.ivWeather.setImageResource(weatherColors.iconRes);
         TextView windDirectionText = viewHolder.binding.tvWindDirection;
         Intrinsics.checkNotNullExpressionValue(windDirectionText, "holder.binding.tvWindDirection");
         windDirectionText.setText((CharSequence)((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).windDirection);
         TextView windLevelText = viewHolder.binding.tvWindLevel;
         // The wind level string and the '级' suffix are handed to MathUtil together with the
         // target TextView, which sets the text itself.
         MathUtil.setWindLevel(MathUtil.prepareText(windLevelText, "holder.binding.tvWindLevel"), ((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).windLevel, '级', windLevelText);
         // A new listener is created on each bind and captures this bind's position, so a recycled
         // row reports the day it currently shows.
         viewHolder.binding.root.setOnClickListener((OnClickListener)(new Days15ClickListener(this, position)));
      }

      @Override
      public int getItemCount() {
         // Caps the list at six rows unless expanded. For example, 15 days show 6 rows while
         // collapsed and 15 once expanded, and 4 days show 4 rows either way.
         return Days15ForecastLayout.this.highTemps.size() > 6 && !Days15ForecastLayout.this.expanded ? 6 : Days15ForecastLayout.this.highTemps.size();
      }

      /**
       * Two moments count as the same day when their yyyyMMdd strings in the default time zone
       * match, so 08:00 and 23:30 on one calendar day are equal. Times on either side of midnight
       * are not.
       */
      public final boolean isSameDay(Date date, Date target) {
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
         return Intrinsics.areEqual(dateFormat.format(date), dateFormat.format(target));
      }

      /**
       * Holds the row binding so onBindViewHolder can reach the child views without looking them
       * up again.
       */
      public final class ListViewHolder extends RecyclerView.ViewHolder {
         public final Days15ListItemBinding binding;

         public ListViewHolder(Days15ListItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
         }
      }
   }

   /**
    * Binds one column per day in the horizontal strip. Each column draws its piece of the high and
    * low curves plus its date, weather and wind. Unlike the list, it always shows every day.
    */
   public final class TrendAdapter extends RecyclerView.Adapter {
      @Override
      public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         Intrinsics.checkNotNullParameter(parent, "parent");
         // The null root means the item's root layout params are not resolved against the
         // RecyclerView at inflate time.
         View itemView = LayoutInflater.from(Days15ForecastLayout.this.getContext()).inflate(R.layout.days15_trend_item, null, false);
         // The same missingId chain as the other lookups, covering the ten child views the trend
         // item needs.
         int missingId = R.id.high_view;
         CurveLineView highView = (CurveLineView)itemView.findViewById(R.id.high_view);
         if (highView != null) {
            missingId = R.id.iv_weather_day;
            ImageView weatherDayIcon = (ImageView)itemView.findViewById(R.id.iv_weather_day);
            if (weatherDayIcon != null) {
               missingId = R.id.iv_weather_night;
               ImageView weatherNightIcon = (ImageView)itemView.findViewById(R.id.iv_weather_night);
               if (weatherNightIcon != null) {
                  missingId = R.id.low_view;
                  CurveLineView lowView = (CurveLineView)itemView.findViewById(R.id.low_view);
                  if (lowView != null) {
                     missingId = R.id.tv_date;
                     TextView dateView = (TextView)itemView.findViewById(R.id.tv_date);
                     if (dateView != null) {
                        missingId = R.id.tv_day;
                        TextView dayView = (TextView)itemView.findViewById(R.id.tv_day);
                        if (dayView != null) {
                           missingId = R.id.tv_weather_day;
                           MarqueeTextView weatherDayView = (MarqueeTextView)itemView.findViewById(R.id.tv_weather_day);
                           if (weatherDayView != null) {
                              missingId = R.id.tv_weather_night;
                              MarqueeTextView weatherNightView = (MarqueeTextView)itemView.findViewById(R.id.tv_weather_night);
                              if (weatherNightView != null) {
                                 missingId = R.id.tv_wind_direction;
                                 TextView windDirectionView = (TextView)itemView.findViewById(R.id.tv_wind_direction);
                                 if (windDirectionView != null) {
                                    missingId = R.id.tv_wind_level;
                                    TextView windLevelView = (TextView)itemView.findViewById(R.id.tv_wind_level);
                                    if (windLevelView != null) {
                                       Days15TrendItemBinding binding = new Days15TrendItemBinding((LinearLayout)itemView, highView, weatherDayIcon, weatherNightIcon, lowView, dateView, dayView, weatherDayView, weatherNightView, windDirectionView, windLevelView);
                                       Intrinsics.checkNotNullExpressionValue(binding, "Days15TrendItemBinding.i…utInflater.from(context))");
                                       return new Days15ForecastLayout.TrendAdapter.TrendViewHolder(binding);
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

         // Only reached when a required trend item child is missing, and names that child in the
         // exception.
         String resourceName = itemView.getResources().getResourceName(missingId);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }

      @Override
      public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
         Intrinsics.checkNotNullParameter(holder, "holder");
         Days15ForecastLayout.TrendAdapter.TrendViewHolder trendViewHolder = (Days15ForecastLayout.TrendAdapter.TrendViewHolder)holder;
         // Each item gets its own high and low, and, where present, its neighbours' values below.
         // This lets adjacent segments meet.
         // The range is set as (max, min) on every bind, so a recycled holder takes the current
         // scale after a refresh.
         trendViewHolder.binding.highView.setRange(Days15ForecastLayout.this.maxHigh, Days15ForecastLayout.this.minHigh);
         trendViewHolder.binding.lowView.setRange(Days15ForecastLayout.this.maxLow, Days15ForecastLayout.this.minLow);
         // Each curve view gets this day's value. The range set above places it vertically between
         // the series' min and max.
         trendViewHolder.binding.highView.setCurrentValue((Integer)Days15ForecastLayout.this.highTemps.get(position));
         trendViewHolder.binding.lowView.setCurrentValue((Integer)Days15ForecastLayout.this.lowTemps.get(position));
         // Position 0 is drawn faded and dashed with no left segment. Position 1 has a left
         // segment that goes from the faded colour to the series colour, dashed on one side. Every
         // later position uses solid series colours. Positions 1 and above read index position -
         // 1, which is why position 0 needs its own case.
         switch(position) {
         // No previous day exists here, so no last value is set and the left segment is turned
         // off. Both dash flags are true.
         case 0:
            trendViewHolder.binding.highView.setDrawLeftLine(false);
            trendViewHolder.binding.lowView.setDrawLeftLine(false);
            trendViewHolder.binding.highView.setColor(ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.white_54));
            trendViewHolder.binding.lowView.setColor(ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.white_54));
            trendViewHolder.binding.highView.setDashEffects(true, true);
            trendViewHolder.binding.lowView.setDashEffects(true, true);
            break;
         // The left segment runs from the faded white_54 colour to the full series colour, marking
         // the change from the faded first column. Dashing is on for only the first flag.
         case 1:
            trendViewHolder.binding.highView.setDrawLeftLine(true);
            trendViewHolder.binding.lowView.setDrawLeftLine(true);
            trendViewHolder.binding.highView.setLastValue((Integer)Days15ForecastLayout.this.highTemps.get(position - 1));
            trendViewHolder.binding.lowView.setLastValue((Integer)Days15ForecastLayout.this.lowTemps.get(position - 1));
            trendViewHolder.binding.highView.setLineColors(ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.white_54), ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_high));
            trendViewHolder.binding.lowView.setLineColors(ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.white_54), ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_low));
            trendViewHolder.binding.highView.setDashEffects(true, false);
            trendViewHolder.binding.lowView.setDashEffects(true, false);
            break;
         // Covers every position from 2 up: both segments are solid and use the series colour.
         default:
            trendViewHolder.binding.highView.setDrawLeftLine(true);
            trendViewHolder.binding.lowView.setDrawLeftLine(true);
            trendViewHolder.binding.highView.setLastValue((Integer)Days15ForecastLayout.this.highTemps.get(position - 1));
            trendViewHolder.binding.lowView.setLastValue((Integer)Days15ForecastLayout.this.lowTemps.get(position - 1));
            trendViewHolder.binding.highView.setColor(ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_high));
            trendViewHolder.binding.lowView.setColor(ContextCompat.getColor(Days15ForecastLayout.this.getContext(), R.color.days15_forecast_curve_line_low));
            trendViewHolder.binding.highView.setDashEffects(false, false);
            trendViewHolder.binding.lowView.setDashEffects(false, false);
         }

         // Only position 1 gets a solid circle. Setting it on every bind clears it on recycled
         // holders.
         trendViewHolder.binding.highView.setSolidCircle(position == 1);
         trendViewHolder.binding.lowView.setSolidCircle(position == 1);
         // The last column has no next day, so the right segment is turned off and no next value
         // is read. Any other position has position + 1 within highTemps, because getItemCount
         // equals its size.
         if (position == this.getItemCount() - 1) {
            trendViewHolder.binding.highView.setDrawRightLine(false);
            trendViewHolder.binding.lowView.setDrawRightLine(false);
         } else {
            trendViewHolder.binding.highView.setDrawRightLine(true);
            trendViewHolder.binding.lowView.setDrawRightLine(true);
            trendViewHolder.binding.highView.setNextValue((Integer)Days15ForecastLayout.this.highTemps.get(position + 1));
            trendViewHolder.binding.lowView.setNextValue((Integer)Days15ForecastLayout.this.lowTemps.get(position + 1));
         }

         // Text position 0 for the high view and 1 for the low view are set on every bind.
         trendViewHolder.binding.highView.setTextPosition(0);
         trendViewHolder.binding.lowView.setTextPosition(1);
         TextView dayText;
         Resources resources;
         // Same label rules as the list rows: today, then yesterday one calendar day back, then
         // the weekday name from DAY_OF_WEEK - 1.
         if (this.isSameDay(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date, new Date())) {
            dayText = trendViewHolder.binding.tvDay;
            Intrinsics.checkNotNullExpressionValue(dayText, "holder.binding.tvDay");
            resources = Days15ForecastLayout.this.getResources();
            dayText.setText((CharSequence)resources.getString(R.string.today));
         } else {
            Date date = ((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date;
            Calendar cal = Calendar.getInstance();
            cal.add(5, -1);
            Intrinsics.checkNotNullExpressionValue(cal, "cal");
            Date yesterday = cal.getTime();
            Intrinsics.checkNotNullExpressionValue(yesterday, "cal.time");
            if (this.isSameDay(date, yesterday)) {
               dayText = trendViewHolder.binding.tvDay;
               Intrinsics.checkNotNullExpressionValue(dayText, "holder.binding.tvDay");
               resources = Days15ForecastLayout.this.getResources();
               dayText.setText((CharSequence)resources.getString(R.string.yesterday));
            } else {
               Calendar dayCal = Calendar.getInstance();
               Intrinsics.checkNotNullExpressionValue(dayCal, "cal");
               dayCal.setTime(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date);
               int dayOfWeek = dayCal.get(7);
               TextView weekDayText = trendViewHolder.binding.tvDay;
               Intrinsics.checkNotNullExpressionValue(weekDayText, "holder.binding.tvDay");
               weekDayText.setText((CharSequence)Days15ForecastLayout.this.weekDayNames[dayOfWeek - 1]);
            }
         }

         SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd", Locale.getDefault());
         String dateStr = simpleDateFormat.format(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).date);
         TextView dateText = trendViewHolder.binding.tvDate;
         Intrinsics.checkNotNullExpressionValue(dateText, "holder.binding.tvDate");
         dateText.setText((CharSequence)dateStr);
         // Unlike the list row, the column shows day and night separately, each with its own text
         // and icon.
         WeatherBgColors weatherColors = WeatherColorMapper.INSTANCE.getColorsFor(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).dayWeatherType);
         WeatherBgColors nightColors = WeatherColorMapper.INSTANCE.getColorsFor(((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).nightWeatherType);
         TextView weatherDayText = trendViewHolder.binding.tvWeatherDay;
         Intrinsics.checkNotNullExpressionValue(weatherDayText, "holder.binding.tvWeatherDay");
         weatherDayText.setText((CharSequence)weatherColors.text);
         trendViewHolder.binding.ivWeatherDay.setImageResource(weatherColors.iconRes);
         TextView weatherNightText = trendViewHolder.binding.tvWeatherNight;
         Intrinsics.checkNotNullExpressionValue(weatherNightText, "holder.binding.tvWeatherNight");
         weatherNightText.setText((CharSequence)nightColors.text);
         trendViewHolder.binding.ivWeatherNight.setImageResource(nightColors.iconRes);
         TextView windDirectionText = trendViewHolder.binding.tvWindDirection;
         Intrinsics.checkNotNullExpressionValue(windDirectionText, "holder.binding.tvWindDirection");
         windDirectionText.setText((CharSequence)((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).windDirection);
         TextView windLevelText = trendViewHolder.binding.tvWindLevel;
         MathUtil.setWindLevel(MathUtil.prepareText(windLevelText, "holder.binding.tvWindLevel"), ((DailyForecast)Days15ForecastLayout.this.forecastDays.get(position)).windLevel, '级', windLevelText);
         LinearLayout rootView;
         // Only position 1 gets the gradient background, and resource 0 clears it on every other
         // bind so recycled columns do not keep it.
         if (position == 1) {
            rootView = trendViewHolder.binding.root;
            rootView.setBackgroundResource(R.drawable.forecast_item_gradient_bg);
         } else {
            rootView = trendViewHolder.binding.root;
            rootView.setBackgroundResource(0);
         }

         // The first column is drawn at half opacity to match the first list row. Every other
         // column is reset to full opacity.
         if (position == 0) {
            rootView = trendViewHolder.binding.root;
            Intrinsics.checkNotNullExpressionValue(rootView, "holder.binding.root");
            rootView.setAlpha(0.5F);
         } else {
            rootView = trendViewHolder.binding.root;
            Intrinsics.checkNotNullExpressionValue(rootView, "holder.binding.root");
            rootView.setAlpha(1.0F);
         }

         // As in the list, the listener captures this bind's position and replaces any listener
         // left from earlier binds.
         trendViewHolder.binding.root.setOnClickListener((OnClickListener)(new Days15ClickListener(this, position)));
      }

      @Override
      public int getItemCount() {
         // Uncapped, so the strip always covers every parsed day regardless of expanded. This also
         // keeps position + 1 reads valid for every column but the last.
         return Days15ForecastLayout.this.highTemps.size();
      }

      /**
       * Uses the same yyyyMMdd string comparison as the list adapter's isSameDay, in the default
       * locale and time zone.
       */
      public final boolean isSameDay(Date date, Date target) {
         SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
         return Intrinsics.areEqual(dateFormat.format(date), dateFormat.format(target));
      }

      /**
       * Holds the trend item binding so binds reach the curve views and labels directly.
       */
      public final class TrendViewHolder extends RecyclerView.ViewHolder {
         public final Days15TrendItemBinding binding;

         public TrendViewHolder(Days15TrendItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
         }
      }
   }
}
