/*
 * Shows a Lottie animation and drives a spoken weather report through the shared BroadcastPlayer.
 * The constructor inflates the layout and binds the required Lottie view. toggleBroadcast either
 * stops a playing report or builds one from the active region's WeatherData and passes it to
 * BroadcastPlayer.play with a BroadcastCallback holding this view. The looping sound animation
 * marks a playing report and the looping robot animation marks idle; onAttachedToWindow applies
 * the one that matches the player state. An optional clickListener, stored by setClickListener,
 * runs at the start of each toggleBroadcast call.
 */
package com.oh.app.main.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.warmweather.home.BeautyLayoutHomeTtsBinding;
import com.quarivik.warmweather.home.BeautyTtsClickListener;
import com.quarivik.warmweather.home.BroadcastCallback;
import com.quarivik.warmweather.home.BroadcastPlayer;
import com.quarivik.warmweather.home.DayForecast;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import com.quarivik.warmweather.home.RegionManager;
import com.quarivik.warmweather.home.TextUtil;
import com.quarivik.warmweather.home.UnitValue;
import com.quarivik.warmweather.home.WeatherBgColors;
import com.quarivik.warmweather.home.WeatherColorMapperHolder;
import com.quarivik.warmweather.home.WeatherData;
import com.quarivik.warmweather.home.WeatherRepository;
import com.oh.app.R;
import com.oh.app.repositories.region.Region;

import java.util.Calendar;

public final class BeautyTTSView extends LinearLayout {
    public final BeautyLayoutHomeTtsBinding binding;
    public Function0<UnitValue> clickListener;

    public BeautyTTSView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater from = LayoutInflater.from(getContext());
        int layoutId = R.layout.beauty_layout_home_tts;
        // Inflating with attachToRoot false and then calling addView makes the layout the single
        // child of this LinearLayout; the binding below wraps that child, not this view.
        View inflate = from.inflate(layoutId, this, false);
        addView(inflate);
        int viewId = R.id.lottie_view;
        LottieAnimationView lottieAnimationView = (LottieAnimationView) inflate.findViewById(viewId);
        // The Lottie view is required; if the layout lacks it, the constructor throws a
        // NullPointerException naming the missing resource, so binding is never left unset.
        if (lottieAnimationView != null) {
            BeautyLayoutHomeTtsBinding beautyLayoutHomeTtsBinding = new BeautyLayoutHomeTtsBinding((LinearLayout) inflate, lottieAnimationView);
            Intrinsics.checkNotNullExpressionValue(beautyLayoutHomeTtsBinding, "BeautyLayoutHomeTtsBindi\u2026rom(context), this, true)");
            this.binding = beautyLayoutHomeTtsBinding;
            beautyLayoutHomeTtsBinding.root.setOnClickListener(new BeautyTtsClickListener(this));
            return;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(viewId)));
    }

    /**
     * Builds the spoken weather phrase for two states: equal names give one name, e.g. 晴 and 晴
     * yield 晴, while 晴 and 多云 yield 晴转多云.
     */
    public final String joinWeatherTransition(WeatherBgColors from, WeatherBgColors to) {
        if (Intrinsics.areEqual(from.name, to.name)) {
            return from.name;
        }
        return from.name + "转" + to.name;
    }

    /**
     * Order matters: the listener fires on every call, a playing report is stopped first, and a
     * new report is built only once the player is ready.
     */
    public final void toggleBroadcast() {
        Function0<UnitValue> listener = this.clickListener;
        if (listener != null) {
            listener.invoke();
        }
        // A call while a report is playing acts as stop and restores the idle robot animation.
        if (BroadcastPlayer.INSTANCE.isPlaying()) {
            BroadcastPlayer.INSTANCE.stop();
            playRobotAnimation();
            return;
        }
        // Until BroadcastPlayer.ready is set, the user only sees a short toast (duration 0 is
        // Toast.LENGTH_SHORT) and nothing plays.
        if (!BroadcastPlayer.ready) {
            Toast.makeText(getContext(), "请稍候再播", 0).show();
            return;
        }
        // The sound animation starts before the text is built, so it also runs when no region or
        // weather data is found and an empty string goes to play.
        playSoundAnimation();
        Region region = RegionManager.getActiveRegion();
        String text = "";
        if (region != null) {
            WeatherData weatherData = WeatherRepository.getWeather(region.code);
            if (weatherData != null) {
                // days2Forecast needs at least two entries: index 0 supplies the today fields and
                // index 1 the tomorrow fields used below.
                DayForecast today = weatherData.days2Forecast.get(0);
                Intrinsics.checkNotNullExpressionValue(today, "weatherData.days2Forecast[0]");
                DayForecast tomorrow = weatherData.days2Forecast.get(1);
                Intrinsics.checkNotNullExpressionValue(tomorrow, "weatherData.days2Forecast[1]");
                WeatherBgColors todayDay = WeatherColorMapperHolder.mapper.fromCode(today.dayWeatherType);
                WeatherBgColors todayNight = WeatherColorMapperHolder.mapper.fromCode(today.nightWeatherType);
                WeatherBgColors tomorrowDay = WeatherColorMapperHolder.mapper.fromCode(tomorrow.dayWeatherType);
                String aqi = weatherData.aqi.current.aqi;
                Intrinsics.checkNotNullParameter(aqi, "aqi");
                int aqiValue;
                // An AQI string that Integer.parseInt rejects is logged and counted as 0, which
                // falls into the best band.
                try {
                    aqiValue = Integer.parseInt(aqi);
                } catch (Throwable e) {
                    TextUtil.logError("aqi2int(), e = ", e);
                    aqiValue = 0;
                }
                // Thresholds are checked from the top: above 300 is 严重污染, 201–300 重度污染, 151–200
                // 中度污染, 101–150 轻度污染, 51–100 良, and 50 or less, including 0, 优; e.g. 120 gives
                // 轻度污染.
                String airLevel = aqiValue > 300 ? "严重污染"
                        : aqiValue > 200 ? "重度污染"
                        : aqiValue > 150 ? "中度污染"
                        : aqiValue > 100 ? "轻度污染" : aqiValue > 50 ? "良" : "优";
                Calendar instance = Calendar.getInstance();
                StringBuffer buffer = new StringBuffer();
                String appName = getResources().getString(R.string.app_name);
                Intrinsics.checkNotNullExpressionValue(appName, "resources.getString(R.string.app_name)");
                // Field 11 is Calendar.HOUR_OF_DAY, 0 to 23, so the three branches below cover
                // every hour and one of them always sets builder.
                int hour = instance.get(11);
                StringBuilder builder = null;
                String weather = null;
                // Hours 5–11 get the morning greeting and 12–17 the daytime one; both report
                // today's daytime weather.
                if (hour >= 5 && hour < 12) {
                    builder = TextUtil.appendToBuffer(TextUtil.concatToBuffer("早上好，", appName, "为您播报。", buffer),
                            region.name, '，', buffer);
                    builder.append("今日天气");
                    weather = todayDay.name;
                } else if (hour >= 12 && hour < 18) {
                    builder = TextUtil.appendToBuffer(TextUtil.concatToBuffer("您好，", appName, "为您播报。", buffer),
                            region.name, '，', buffer);
                    builder.append("今日天气");
                    weather = todayDay.name;
                } else if ((hour >= 18 && hour < 24) || (hour >= 0 && hour < 5)) {
                    // Late night hours use the evening greeting as well.
                    builder = TextUtil.appendToBuffer(TextUtil.concatToBuffer("晚上好，", appName, "为您播报。", buffer),
                            region.name, '，', buffer);
                    // From 18:00 to 04:59 the weather phrase joins tonight's night weather with
                    // tomorrow's daytime weather through joinWeatherTransition.
                    builder.append("今天夜间到明天白天");
                    weather = joinWeatherTransition(todayNight, tomorrowDay);
                }
                if (builder != null) {
                    buffer.append(builder.append(weather).append('，').toString());
                }
                // The closing figures always come from days2Forecast index 0, even in the evening
                // branch whose phrase looks ahead to tomorrow; the order is high, low, wind
                // direction and level, humidity, then the air-quality band.
                text = buffer.append(TextUtil.newBuilder("最高温度，").append(formatTemperature(weatherData.days2Forecast.get(0).maxTemperature)).append('，')
                        .toString()).append("最低温度，" + formatTemperature(weatherData.days2Forecast.get(0).minTemperature) + "，")
                        .append(weatherData.days2Forecast.get(0).windDirection + "风" + weatherData.days2Forecast.get(0).windLevel + "级，")
                        .append("相对湿度百分之" + weatherData.days2Forecast.get(0).humidity + "，")
                        .append("空气质量" + airLevel).toString();
                Intrinsics.checkNotNullExpressionValue(text, "text.toString()");
            }
        }
        BroadcastPlayer.INSTANCE.play(text, new BroadcastCallback(this));
    }

    /**
     * Static entry point that switches the given view to its idle robot animation.
     */
    public static final void showRobotAnimation(BeautyTTSView view) {
        view.playRobotAnimation();
    }

    /**
     * Spells a temperature string for speech: "23" becomes 23摄氏度 and "-5" becomes 零下5摄氏度 with the
     * minus removed; input Integer.parseInt rejects, such as "5.5", skips sign handling and goes
     * to TextUtil.concat with the unit suffix.
     */
    public final String formatTemperature(String temperature) {
        String result;
        try {
            StringBuilder builder;
            String digits = temperature;
            if (Integer.parseInt(temperature) >= 0) {
                builder = new StringBuilder();
            } else {
                builder = new StringBuilder();
                builder.append("零下");
                // "零下" already says the value is negative, so drop the minus sign.
                digits = temperature.substring(1);
            }
            result = builder.append(digits).append("摄氏度").toString();
        } catch (Exception e) {
            result = TextUtil.concat(temperature, "摄氏度");
        }
        return result;
    }

    /**
     * Loads the robot animation and its image folder from assets and loops it; a repeat count of
     * -1 makes Lottie repeat without end.
     */
    public final void playRobotAnimation() {
        this.binding.lottieView.setAnimation("lottie/robot/data.json");
        LottieAnimationView lottieAnimationView = this.binding.lottieView;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.lottieView");
        lottieAnimationView.setImageAssetsFolder("lottie/robot/images/");
        LottieAnimationView lottieAnimationView2 = this.binding.lottieView;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.lottieView");
        lottieAnimationView2.setRepeatCount(-1);
        this.binding.lottieView.playAnimation();
    }

    /**
     * Same setup as playRobotAnimation with the sound assets; the two replace each other on the
     * single Lottie view.
     */
    public final void playSoundAnimation() {
        this.binding.lottieView.setAnimation("lottie/sound/data.json");
        LottieAnimationView lottieAnimationView = this.binding.lottieView;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.lottieView");
        lottieAnimationView.setImageAssetsFolder("lottie/sound/images/");
        LottieAnimationView lottieAnimationView2 = this.binding.lottieView;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.lottieView");
        lottieAnimationView2.setRepeatCount(-1);
        this.binding.lottieView.playAnimation();
    }

    /**
     * Reapplies the animation on attach, because the shared BroadcastPlayer may still be playing a
     * report that began before this view was attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (BroadcastPlayer.INSTANCE.isPlaying()) {
            playSoundAnimation();
        } else {
            playRobotAnimation();
        }
    }

    /**
     * The callback is only stored here; toggleBroadcast invokes it at the start of every call,
     * including calls that stop playback.
     */
    public final void setClickListener(Function0<UnitValue> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.clickListener = callback;
    }
}
