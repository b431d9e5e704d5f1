/*
 * Supplies the home feed's realtime weather card, filled from the public region and weatherData
 * fields. onCreateViewHolder looks up every required child view and wraps them in a
 * RealtimeViewHolder. onBindViewHolder then writes the lunar date, the AQI badge, the temperature
 * with a gradient, a coloured line comparing today with yesterday plus wind and humidity, the
 * two-day forecast, up to two alarm cards and the TTS tip state. The tip state lives in the
 * storage file opened by the constructor under a per-day key; markTipShown writes it and each bind
 * reads it, so both must build the key the same way.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;
import com.oh.app.main.home.view.BeautyDays2ForecastLayout;
import com.oh.app.main.home.view.BeautyTTSView;
import com.oh.app.modules.extremeday.BeautyExtremeDayView;
import com.oh.app.repositories.region.Region;
import com.oh.app.view.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class RealtimeWeatherItem extends AbstractAdapterItem implements ItemLayoutSpec {

    /**
     * Opened once in the constructor; holds the per-day tip flags that markTipShown writes and
     * onBindViewHolder reads.
     */
    public final AppStorage storage;

    /**
     * Set to the most recent holder passed to onBindViewHolder and folded into hashCode; null
     * until the first bind.
     */
    public RealtimeViewHolder holder;

    /**
     * Must be non-null, together with weatherData and its currentWeather, for onBindViewHolder to
     * fill anything beyond the lunar date; it is also handed to each alarm card's click listener.
     */
    public Region region;

    /**
     * Source of every weather value shown; nothing in this class assigns it, so callers must set
     * it before the card is bound.
     */
    public WeatherData weatherData;

    public final Context context;

    // Remembers that today's TTS tip has been shown.
    public static final void markTipShown(RealtimeWeatherItem item) {
        // The key is TIP_SHOWED_ plus today's date as yyyyMMdd, so each calendar day gets its own
        // flag and the tip can appear again the next day; onBindViewHolder rebuilds the same key,
        // so the two formats must stay identical.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        AppStorage prefs = item.storage;
        StringBuilder sb = new StringBuilder("TIP_SHOWED_");
        Calendar instance = Calendar.getInstance();
        prefs.putBoolean(sb.append(dateFormat.format(instance.getTime())).toString(), true);
    }

    /**
     * Fetches the required child views one by one in a fixed order and builds the binding only
     * once all are found; the layout must contain every ID listed here with a view of the cast
     * class.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter adapter) {
        // missingId is moved to each ID just before that ID's lookup, so when a lookup returns
        // null the chain falls through with missingId naming exactly that view; e.g. if tv_brief
        // is absent while the earlier IDs are found, the exception names tv_brief.
        int missingId = R.id.aqi_enter_layout;
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.aqi_enter_layout);
        if (constraintLayout != null) {
            missingId = R.id.covid_aqi_face;
            AppCompatImageView appCompatImageView = (AppCompatImageView) view.findViewById(R.id.covid_aqi_face);
            if (appCompatImageView != null) {
                missingId = R.id.covid_brief;
                TextView textView = (TextView) view.findViewById(R.id.covid_brief);
                if (textView != null) {
                    missingId = R.id.covid_enter_layout;
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.covid_enter_layout);
                    if (constraintLayout2 != null) {
                        missingId = R.id.days2_forecast_layout;
                        BeautyDays2ForecastLayout beautyDays2ForecastLayout = (BeautyDays2ForecastLayout) view.findViewById(R.id.days2_forecast_layout);
                        if (beautyDays2ForecastLayout != null) {
                            missingId = R.id.extreme_day_view;
                            BeautyExtremeDayView beautyExtremeDayView = (BeautyExtremeDayView) view.findViewById(R.id.extreme_day_view);
                            if (beautyExtremeDayView != null) {
                                missingId = R.id.iv_aqi_face;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) view.findViewById(R.id.iv_aqi_face);
                                if (appCompatImageView2 != null) {
                                    missingId = R.id.iv_lunar_face;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) view.findViewById(R.id.iv_lunar_face);
                                    if (appCompatImageView3 != null) {
                                        missingId = R.id.iv_strange_bg;
                                        ImageView imageView = (ImageView) view.findViewById(R.id.iv_strange_bg);
                                        if (imageView != null) {
                                            missingId = R.id.ll_tts_tip;
                                            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_tts_tip);
                                            if (linearLayout != null) {
                                                missingId = R.id.lottie_view_radar;
                                                LottieAnimationView lottieAnimationView = (LottieAnimationView) view.findViewById(R.id.lottie_view_radar);
                                                if (lottieAnimationView != null) {
                                                    missingId = R.id.lunar_enter_layout;
                                                    ConstraintLayout constraintLayout3 = (ConstraintLayout) view.findViewById(R.id.lunar_enter_layout);
                                                    if (constraintLayout3 != null) {
                                                        missingId = R.id.tts_view;
                                                        BeautyTTSView beautyTTSView = (BeautyTTSView) view.findViewById(R.id.tts_view);
                                                        if (beautyTTSView != null) {
                                                            missingId = R.id.tv_aqi_brief;
                                                            TextView textView2 = (TextView) view.findViewById(R.id.tv_aqi_brief);
                                                            if (textView2 != null) {
                                                                missingId = R.id.tv_brief;
                                                                TextView textView3 = (TextView) view.findViewById(R.id.tv_brief);
                                                                if (textView3 != null) {
                                                                    missingId = R.id.tv_lunar_brief;
                                                                    TextView textView4 = (TextView) view.findViewById(R.id.tv_lunar_brief);
                                                                    if (textView4 != null) {
                                                                        missingId = R.id.tv_temperature;
                                                                        TypefaceTextView typefaceTextView = (TypefaceTextView) view.findViewById(R.id.tv_temperature);
                                                                        if (typefaceTextView != null) {
                                                                            missingId = R.id.tv_temperature_symbol;
                                                                            TypefaceTextView typefaceTextView2 = (TypefaceTextView) view.findViewById(R.id.tv_temperature_symbol);
                                                                            if (typefaceTextView2 != null) {
                                                                                missingId = R.id.tv_weather;
                                                                                TextView textView5 = (TextView) view.findViewById(R.id.tv_weather);
                                                                                if (textView5 != null) {
                                                                                    // The root view itself is cast to ConstraintLayout,
                                                                                    // so the layout's top element must be one.
                                                                                    BeautyLayoutHomeRealtimePageItemBinding binding = new BeautyLayoutHomeRealtimePageItemBinding((ConstraintLayout) view,
                                                                                            constraintLayout, appCompatImageView, textView, constraintLayout2, beautyDays2ForecastLayout,
                                                                                            beautyExtremeDayView, appCompatImageView2, appCompatImageView3, imageView, linearLayout,
                                                                                            lottieAnimationView, constraintLayout3, beautyTTSView, textView2, textView3,
                                                                                            textView4, typefaceTextView, typefaceTextView2, textView5);
                                                                                    return new RealtimeViewHolder(binding, adapter);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:id/name form, which makes the absent view easy
        // to find in the layout.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Stores the holder and always sets the lunar date and its click target; the weather parts are
     * filled only when region, weatherData and its currentWeather are all present, and otherwise
     * those views are not touched.
     */
    @Override
    public void onBindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        RealtimeViewHolder realtimeViewHolder = (RealtimeViewHolder) viewHolder;
        this.holder = realtimeViewHolder;
        TextView lunarBrief = realtimeViewHolder.binding.tvLunarBrief;
        lunarBrief.setText(new LunarCalendar(Calendar.getInstance()).getLunarDate());
        // The integer given to MainPageClickListener tells the tapped areas apart: 0 here, 1 for
        // the AQI entry, 2 for the COVID entry, and 3 shared by the temperature, weather text and
        // brief line.
        realtimeViewHolder.binding.lunarEnterLayout.setOnClickListener(new MainPageClickListener(0, this));
        Region region2 = this.region;
        if (region2 != null) {
            WeatherData data = this.weatherData;
            if (data != null) {
                CurrentWeather currentWeather = data.currentWeather;
                if (currentWeather != null) {
                    // The AQI value is read as a string and shown unchanged after the level label;
                    // getAqiLevel turns it into the level word matched below.
                    String aqi = data.aqi.current.aqi;
                    String aqiLevel = AqiKt.getAqiLevel(aqi);
                    String levelText;
                    int aqiIcon;
                    // Each recognised level word picks a label string and a face icon for levels 2
                    // through 6.
                    switch (aqiLevel) {
                        case "良":
                            levelText = this.context.getString(R.string.aqi_l2);
                            aqiIcon = R.drawable.svg_aqi_level_2;
                            break;
                        case "中度":
                            levelText = this.context.getString(R.string.aqi_l4);
                            aqiIcon = R.drawable.svg_aqi_level_4;
                            break;
                        case "严重":
                            levelText = this.context.getString(R.string.aqi_l6);
                            aqiIcon = R.drawable.svg_aqi_level_6;
                            break;
                        case "轻度":
                            levelText = this.context.getString(R.string.aqi_l3);
                            aqiIcon = R.drawable.svg_aqi_level_3;
                            break;
                        case "重度":
                            levelText = this.context.getString(R.string.aqi_l5);
                            aqiIcon = R.drawable.svg_aqi_level_5;
                            break;
                        // Any other result, including an unexpected level word, falls back to the
                        // level 1 label and icon.
                        default:
                            levelText = this.context.getString(R.string.aqi_l1);
                            aqiIcon = R.drawable.svg_aqi_level_1;
                            break;
                    }
                    TextView textView = realtimeViewHolder.binding.tvAqiBrief;
                    textView.setText(levelText + " " + aqi);
                    realtimeViewHolder.binding.ivAqiFace.setImageResource(aqiIcon);
                    realtimeViewHolder.binding.aqiEnterLayout.setOnClickListener(new MainPageClickListener(1, this));
                    realtimeViewHolder.binding.covidEnterLayout.setOnClickListener(new MainPageClickListener(2, this));
                    // The weather text shown comes from the colour mapper's result for
                    // weatherType, not from currentWeather directly.
                    WeatherBgColors weatherInfo = WeatherColorMapper.INSTANCE.map(currentWeather.weatherType);
                    MainPageClickListener clickListener = new MainPageClickListener(3, this);
                    realtimeViewHolder.binding.tvTemperature.setOnClickListener(clickListener);
                    realtimeViewHolder.binding.tvWeather.setOnClickListener(clickListener);
                    TextView textView2 = realtimeViewHolder.binding.tvTemperature;
                    textView2.setText(currentWeather.temperature);
                    TextView textView3 = realtimeViewHolder.binding.tvWeather;
                    textView3.setText(weatherInfo.weatherText);
                    TextView textView4 = realtimeViewHolder.binding.tvTemperature;
                    float lineHeight = textView4.getLineHeight();
                    // Vertical gradient from opaque white (-1) at the top of the first line to the
                    // bottom colour at lineHeight; CLAMP keeps the bottom colour for anything
                    // drawn below that, and because the shader sits on the view's paint it applies
                    // to every glyph it draws.
                    LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, lineHeight, new int[]{-1, ContextCompat.getColor(this.context, R.color.beauty_realtime_temperature_text_gradient_bottom)}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                    TextView textView5 = realtimeViewHolder.binding.tvTemperature;
                    TextPaint paint = textView5.getPaint();
                    paint.setShader(linearGradient);
                    // Index 0 is treated as yesterday and index 1 as today, so with fewer than two
                    // entries the brief line and its click listener are skipped.
                    if (data.days15Forecast.size() >= 2) {
                        DailyForecast yesterday = (DailyForecast) data.days15Forecast.get(0);
                        DailyForecast today = (DailyForecast) data.days15Forecast.get(1);
                        int diff = 0;
                        // If either maximum is not an integer, the exception is swallowed and diff
                        // stays 0, so the line reads as unchanged; e.g. today 30 and yesterday 27
                        // give diff 3.
                        try {
                            diff = Integer.parseInt(today.maxTemperature) - Integer.parseInt(yesterday.maxTemperature);
                        } catch (Exception unused) {
                        }
                        TextView textView6 = realtimeViewHolder.binding.tvBrief;
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        // Each span covers only the text just appended: the length is taken before
                        // the append and the span ends at the new length; flag 17 is
                        // SPAN_INCLUSIVE_EXCLUSIVE.
                        if (diff == 0) {
                            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.white_72_transparent));
                            int length = spannableStringBuilder.length();
                            spannableStringBuilder.append("与昨天气温相同");
                            spannableStringBuilder.setSpan(foregroundColorSpan, length, spannableStringBuilder.length(), 17);
                        } else {
                            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.white_72_transparent));
                            // Labels use the white_72_transparent colour and numbers use plain
                            // white; for diff -4 the lower-than label is followed by 4°, since
                            // Math.abs drops the sign and the label already gives the direction.
                            if (diff > 0) {
                                int length2 = spannableStringBuilder.length();
                                spannableStringBuilder.append("比昨天高");
                                spannableStringBuilder.setSpan(foregroundColorSpan2, length2, spannableStringBuilder.length(), 17);
                                ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(-1);
                                int length3 = spannableStringBuilder.length();
                                // (char) 176 is the degree sign placed after the number.
                                spannableStringBuilder.append(String.valueOf(Math.abs(diff)) + ((char) 176));
                                spannableStringBuilder.setSpan(foregroundColorSpan3, length3, spannableStringBuilder.length(), 17);
                            } else {
                                int length4 = spannableStringBuilder.length();
                                spannableStringBuilder.append("比昨天低");
                                spannableStringBuilder.setSpan(foregroundColorSpan2, length4, spannableStringBuilder.length(), 17);
                                ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(-1);
                                int length5 = spannableStringBuilder.length();
                                spannableStringBuilder.append(String.valueOf(Math.abs(diff)) + ((char) 176));
                                spannableStringBuilder.setSpan(foregroundColorSpan4, length5, spannableStringBuilder.length(), 17);
                            }
                        }
                        // Two spaces separate the temperature, wind and humidity groups; the wind
                        // direction gets the 风 suffix, the wind level gets 级 and humidity gets a
                        // percent sign.
                        spannableStringBuilder.append("  ");
                        ForegroundColorSpan foregroundColorSpan5 = new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.white_72_transparent));
                        int length6 = spannableStringBuilder.length();
                        spannableStringBuilder.append(currentWeather.windDirection + "风");
                        spannableStringBuilder.setSpan(foregroundColorSpan5, length6, spannableStringBuilder.length(), 17);
                        ForegroundColorSpan foregroundColorSpan6 = new ForegroundColorSpan(-1);
                        int length7 = spannableStringBuilder.length();
                        spannableStringBuilder.append(currentWeather.windLevel + "级");
                        spannableStringBuilder.setSpan(foregroundColorSpan6, length7, spannableStringBuilder.length(), 17);
                        spannableStringBuilder.append("  ");
                        ForegroundColorSpan foregroundColorSpan7 = new ForegroundColorSpan(ContextCompat.getColor(this.context, R.color.white_72_transparent));
                        int length8 = spannableStringBuilder.length();
                        spannableStringBuilder.append("湿度");
                        spannableStringBuilder.setSpan(foregroundColorSpan7, length8, spannableStringBuilder.length(), 17);
                        ForegroundColorSpan foregroundColorSpan8 = new ForegroundColorSpan(-1);
                        int length9 = spannableStringBuilder.length();
                        spannableStringBuilder.append(currentWeather.humidity + "%");
                        spannableStringBuilder.setSpan(foregroundColorSpan8, length9, spannableStringBuilder.length(), 17);
                        textView6.setText(spannableStringBuilder);
                        realtimeViewHolder.binding.tvBrief.setOnClickListener(clickListener);
                    }
                    // The two-day forecast is set on every full bind, whether or not the
                    // comparison line was built.
                    realtimeViewHolder.binding.days2ForecastLayout.setData(data.days2Forecast);
                    BeautyExtremeDayView beautyExtremeDayView = realtimeViewHolder.binding.extremeDayView;
                    ArrayList<AlarmInfo> alarmDataList = data.alarms;
                    // The same view is reused across binds of a recycled holder, so old alarm
                    // cards are removed first; without this, cards from earlier binds would pile
                    // up.
                    beautyExtremeDayView.removeAllViews();
                    // At most two alarms are shown.
                    int size;
                    if (alarmDataList.size() > 2) {
                        size = 2;
                    } else {
                        size = alarmDataList.size();
                    }
                    // Each card gets the container's itemLayoutParams and is added in list order.
                    for (int i = 0; i < size; i++) {
                        Context itemContext = beautyExtremeDayView.getContext();
                        ExtremeDayItemView alarmView = new ExtremeDayItemView(itemContext);
                        alarmView.setLayoutParams(beautyExtremeDayView.itemLayoutParams);
                        AlarmInfo alarmData = alarmDataList.get(i);
                        AlarmTypes.AlarmType type = null;
                        // The candidate types for the alarm's type are scanned for the first one
                        // whose level equals the alarm's level; Objects.equals lets a null level
                        // match a null level.
                        Iterator<AlarmTypes.AlarmType> it = AlarmTypes.getTypes(alarmData.type).iterator();
                        while (it.hasNext()) {
                            AlarmTypes.AlarmType next = it.next();
                            if (Objects.equals(next.level, alarmData.level)) {
                                type = next;
                                break;
                            }
                        }
                        View.OnClickListener onClickListener;
                        // A matched type supplies the icon and background and is passed to the
                        // click listener; with no match, a generic icon and background are used
                        // and the listener is built without a type.
                        if (type != null) {
                            TextView textView7 = alarmView.binding.tvType;
                            textView7.setText(alarmData.type + "预警");
                            alarmView.binding.ivIcon.setImageResource(type.iconRes);
                            alarmView.binding.root.setBackgroundResource(type.backgroundRes);
                            onClickListener = new AlarmClickListener(alarmView, region2, type, alarmData);
                        } else {
                            TextView textView8 = alarmView.binding.tvType;
                            textView8.setText(alarmData.type + "预警");
                            alarmView.binding.ivIcon.setImageResource(R.drawable.extreme_day_icon_other);
                            alarmView.binding.root.setBackgroundResource(R.drawable.shape_extreme_day_view_1);
                            onClickListener = new AlarmClickListener(alarmView, region2, alarmData);
                        }
                        alarmView.setOnClickListener(onClickListener);
                        beautyExtremeDayView.addView(alarmView);
                    }
                    // Logged on every bind that shows at least one alarm card, so it fires again
                    // each time the card is rebound.
                    if (size > 0) {
                        Analytics.logEvent("main_page_alarm_viewed", null);
                    }
                    Locale locale = Locale.getDefault();
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", locale);
                    AppStorage prefs = this.storage;
                    StringBuilder sb2 = new StringBuilder("TIP_SHOWED_");
                    Calendar instance = Calendar.getInstance();
                    // Uses the same per-day key as markTipShown; when today's flag is set the tip
                    // row is hidden, and a missing key reads as false, so the row is left as it
                    // is.
                    if (prefs.getBoolean(sb2.append(dateFormat.format(instance.getTime())).toString(), false)) {
                        LinearLayout linearLayout = realtimeViewHolder.binding.llTtsTip;
                        linearLayout.setVisibility(View.GONE);
                    }
                    // The tip row and the TTS view both get handlers holding this item and this
                    // holder; they are reassigned on every bind, so they refer to the latest
                    // holder.
                    realtimeViewHolder.binding.llTtsTip.setOnClickListener(new TtsTipClickListener(this, realtimeViewHolder));
                    realtimeViewHolder.binding.ttsView.setClickListener(new HideTtsTipAction(this, realtimeViewHolder));
                }
            }
        }
    }

    /**
     * The context supplies strings and colours during binding and is part of hashCode.
     */
    public RealtimeWeatherItem(Context context) {
        super();
        this.context = context;
        // Opens the named storage file once per item; markTipShown and onBindViewHolder both use
        // this one instance.
        this.storage = Prefs.Companion.getFile("MMKV_FILE_BEAUTY_TTS_TIP");
    }

    @Override
    public int getLayoutId() {
        return R.layout.beauty_layout_home_realtime_page_item;
    }

    @Override
    public int getSpanSize() {
        // The feed's order key: the realtime card comes first.
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality: two items are equal only if they are the same object, whatever their
        // region or data.
        return obj == this;
    }

    @Override
    public int hashCode() {
        // Combines context, region, weatherData and holder with the usual factor of 31, using 0
        // for null fields; the value changes once those fields are set, but because equality is
        // identity, equal objects still hash alike.
        int hashCode = this.context.hashCode() * 31;
        Region region2 = this.region;
        int hashCode2 = (hashCode + (region2 != null ? region2.hashCode() : 0)) * 31;
        WeatherData data = this.weatherData;
        int hashCode3 = (hashCode2 + (data != null ? data.hashCode() : 0)) * 31;
        RealtimeViewHolder realtimeViewHolder = this.holder;
        return hashCode3 + (realtimeViewHolder != null ? realtimeViewHolder.hashCode() : 0);
    }

    /**
     * Wraps the binding built in onCreateViewHolder; the binding's root is the item view handed to
     * the base holder.
     */
    public static final class RealtimeViewHolder extends AbstractViewHolder {

        public final BeautyLayoutHomeRealtimePageItemBinding binding;

        public RealtimeViewHolder(BeautyLayoutHomeRealtimePageItemBinding binding, ItemAdapter<?> adapter) {
            super(binding.root, adapter, false);
            this.binding = binding;
        }
    }
}
