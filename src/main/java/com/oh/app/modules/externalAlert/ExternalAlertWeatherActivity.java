/*
 * Shows a full-screen weather card for the default region, for today or tomorrow, when the
 * activity is started with the EXTRA_AM_PM extra, and closes itself at once if a card was already
 * shown within the last hour. onCreate first checks and stores a timestamp in its own preference
 * store, then builds the view binding by looking up each required view ID, and only then reads the
 * default region, its cached weather and the extra. With "AM" it uses forecast index 0 and the
 * current date; with any other value it uses index 1 and the next date. The go button and close
 * icon both finish the activity, and the go button also opens MainActivity with a hint for which
 * day to show. A full display raises a per-day counter and logs a show event.
 */
package com.oh.app.modules.externalAlert;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.quarivik.warmweather.home.AppStorage;
import com.quarivik.warmweather.home.Analytics;
import com.quarivik.warmweather.home.ArrayUtils;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.Checks;
import com.quarivik.warmweather.home.DailyForecast;
import com.quarivik.warmweather.home.Helpers;
import com.quarivik.warmweather.home.LunarCalendar;
import com.quarivik.warmweather.home.Prefs;
import com.quarivik.warmweather.home.RegionManager;
import com.quarivik.warmweather.home.StatusBarHelper;
import com.quarivik.warmweather.home.WeatherAlertBinding;
import com.quarivik.warmweather.home.WeatherBgColors;
import com.quarivik.warmweather.home.WeatherColorMapper;
import com.quarivik.warmweather.home.WeatherData;
import com.quarivik.warmweather.home.WeatherRepository;
import com.oh.app.R;
import com.oh.app.main.MainActivity;
import com.oh.app.modules.days40.Days40DetailActivity;
import com.oh.app.repositories.region.Region;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Activity for the weather card; all setup happens in onCreate, and the two click listeners are
 * its only other entry points.
 */
public final class ExternalAlertWeatherActivity extends BaseActivity {
    /**
     * Holds the views of layout_weather_alert. It is null until onCreate has found every required
     * view, and each later read re-checks it and throws through Checks.throwUninitialized if it is
     * null.
     */
    public WeatherAlertBinding binding;
    /**
     * Separate store named MMKV_FILE_EXTERNAL_ALERT, created when the activity object is built. It
     * keeps the last-show timestamp and the per-day show counters written below.
     */
    public final AppStorage preferences = Prefs.Companion.create("MMKV_FILE_EXTERNAL_ALERT");

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set from either today or tomorrow depending on the extra, then formatted into the date
        // text.
        Date time;
        super.onCreate(savedInstanceState);
        // Close again if an alert was shown within the last hour
        if (System.currentTimeMillis() - this.preferences.getLong("MMKV_KEY_LAST_SHOW_TIME", 0L) <= 3600000) {
            finish();
            return;
        }
        // The timestamp is written before the region, weather and extra checks, so a later early
        // finish still starts a new one-hour window even though nothing was shown.
        this.preferences.putLong("MMKV_KEY_LAST_SHOW_TIME", System.currentTimeMillis());
        // Inflated without a parent; the root is attached only through setContentView once every
        // view has been found.
        View inflate = getLayoutInflater().inflate(R.layout.layout_weather_alert, null, false);
        // i always holds the ID of the lookup in progress, so if a findViewById returns null the
        // exception at the end of the method can name that view.
        int i = R.id.go_button;
        AppCompatButton appCompatButton = (AppCompatButton) inflate.findViewById(R.id.go_button);
        if (appCompatButton != null) {
            i = R.id.iv_close;
            ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_close);
            if (imageView != null) {
                i = R.id.iv_is_located_city;
                ImageView imageView2 = (ImageView) inflate.findViewById(R.id.iv_is_located_city);
                if (imageView2 != null) {
                    i = R.id.iv_weather;
                    ImageView imageView3 = (ImageView) inflate.findViewById(R.id.iv_weather);
                    if (imageView3 != null) {
                        i = R.id.tv_aqi_desc;
                        TextView textView = (TextView) inflate.findViewById(R.id.tv_aqi_desc);
                        if (textView != null) {
                            i = R.id.tv_current_region;
                            TextView textView2 = (TextView) inflate.findViewById(R.id.tv_current_region);
                            if (textView2 != null) {
                                i = R.id.tv_date;
                                TextView textView3 = (TextView) inflate.findViewById(R.id.tv_date);
                                if (textView3 != null) {
                                    i = R.id.tv_lunar_date;
                                    TextView textView4 = (TextView) inflate.findViewById(R.id.tv_lunar_date);
                                    if (textView4 != null) {
                                        i = R.id.tv_rain;
                                        TextView textView5 = (TextView) inflate.findViewById(R.id.tv_rain);
                                        if (textView5 != null) {
                                            i = R.id.tv_temperature;
                                            TextView textView6 = (TextView) inflate.findViewById(R.id.tv_temperature);
                                            if (textView6 != null) {
                                                i = R.id.tv_title;
                                                TextView textView7 = (TextView) inflate.findViewById(R.id.tv_title);
                                                if (textView7 != null) {
                                                    i = R.id.tv_weather;
                                                    TextView textView8 = (TextView) inflate.findViewById(R.id.tv_weather);
                                                    if (textView8 != null) {
                                                        // The inflated root is cast to FrameLayout, so the
                                                        // layout's root must be a FrameLayout or this cast
                                                        // throws ClassCastException.
                                                        WeatherAlertBinding weatherAlertBinding = new WeatherAlertBinding((FrameLayout) inflate, appCompatButton, imageView, imageView2, imageView3, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8);
                                                        Checks.checkValueNotNull(weatherAlertBinding, "LayoutWeatherAlertBinding.inflate(layoutInflater)");
                                                        this.binding = weatherAlertBinding;
                                                        setContentView(weatherAlertBinding.root);
                                                        // Runs after setContentView so the status bar setup
                                                        // applies to the card's content.
                                                        StatusBarHelper.setup(this).apply();
                                                        // Without a default region there is nothing to show,
                                                        // so the activity closes; the timestamp stays
                                                        // written.
                                                        Region defaultRegion = RegionManager.getDefaultRegion();
                                                        if (defaultRegion == null) {
                                                            finish();
                                                            return;
                                                        }
                                                        // Weather is looked up by the region code; a null
                                                        // result means no data for that region and the
                                                        // activity closes.
                                                        WeatherData weather = WeatherRepository.getWeather(defaultRegion.code);
                                                        if (weather == null) {
                                                            finish();
                                                        } else if (!getIntent().hasExtra("EXTRA_AM_PM")) {
                                                            finish();
                                                        } else {
                                                            String stringExtra = getIntent().getStringExtra("EXTRA_AM_PM");
                                                            // Index 0 is used for "AM" and index 1 otherwise, so
                                                            // the non-AM case needs days2Forecast to hold at
                                                            // least two entries.
                                                            DailyForecast dailyForecast = (DailyForecast) (Checks.equal(stringExtra, "AM") ? weather.days2Forecast.get(0) : weather.days2Forecast.get(1));
                                                            Checks.checkValueNotNull(dailyForecast, "if (ampm == AM) weatherD\u2026therData.days2Forecast[1]");
                                                            // The same dailyForecast.dayWeatherType value drives the icon
                                                            // and description here and the rain check against
                                                            // rainWeatherCodes further down.
                                                            WeatherBgColors bgColors = WeatherColorMapper.INSTANCE.getBgColors(dailyForecast.dayWeatherType);
                                                            // today is left as is, while tomorrow starts as a
                                                            // second copy of the current time and is advanced by
                                                            // one through the add call below.
                                                            Calendar today = Calendar.getInstance();
                                                            Calendar tomorrow = Calendar.getInstance();
                                                            tomorrow.add(5, 1);
                                                            // The lunar date uses the same today-or-tomorrow
                                                            // choice as the forecast index, so the lunar text,
                                                            // the date text and the forecast all refer to the
                                                            // same day.
                                                            LunarCalendar lunarCalendar = new LunarCalendar(Checks.equal(stringExtra, "AM") ? today : tomorrow);
                                                            WeatherAlertBinding weatherAlertBinding2 = this.binding;
                                                            if (weatherAlertBinding2 == null) {
                                                                Checks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            // Title resource follows the same choice:
                                                            // weather_today for "AM", weather_tomorrow
                                                            // otherwise.
                                                            TextView textView9 = weatherAlertBinding2.title;
                                                            Checks.checkValueNotNull(textView9, "binding.tvTitle");
                                                            textView9.setText(getResources().getString(Checks.equal(stringExtra, "AM") ? R.string.weather_today : R.string.weather_tomorrow));
                                                            WeatherAlertBinding weatherAlertBinding3 = this.binding;
                                                            if (weatherAlertBinding3 == null) {
                                                                Checks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            TextView textView10 = weatherAlertBinding3.date;
                                                            Checks.checkValueNotNull(textView10, "binding.tvDate");
                                                            // Pattern with two-digit month and day and literal
                                                            // characters between them, formatted with the
                                                            // default locale.
                                                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM\u6708dd\u65e5", Locale.getDefault());
                                                            if (Checks.equal(stringExtra, "AM")) {
                                                                Checks.checkValueNotNull(today, "today");
                                                                time = today.getTime();
                                                            } else {
                                                                Checks.checkValueNotNull(tomorrow, "tomorrow");
                                                                time = tomorrow.getTime();
                                                            }
                                                            textView10.setText(simpleDateFormat.format(time));
                                                            WeatherAlertBinding weatherAlertBinding4 = this.binding;
                                                            if (weatherAlertBinding4 == null) {
                                                                Checks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            TextView textView11 = weatherAlertBinding4.lunarDate;
                                                            Checks.checkValueNotNull(textView11, "binding.tvLunarDate");
                                                            // Text comes from the LunarCalendar built above for
                                                            // the chosen day.
                                                            textView11.setText(lunarCalendar.getLunarDate());
                                                            WeatherAlertBinding weatherAlertBinding5 = this.binding;
                                                            if (weatherAlertBinding5 == null) {
                                                                Checks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            // Same lunarDate view read a second time to set its
                                                            // font from the app assets.
                                                            TextView textView12 = weatherAlertBinding5.lunarDate;
                                                            Checks.checkValueNotNull(textView12, "binding.tvLunarDate");
                                                            textView12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/LunarFont.ttf"));
                                                            WeatherAlertBinding weatherAlertBinding6 = this.binding;
                                                            if (weatherAlertBinding6 == null) {
                                                                Checks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            // With minTemperature -2 and maxTemperature 5, the text becomes
                                                            // "-2~5°".
                                                            TextView textView13 = weatherAlertBinding6.temperature;
                                                            // Shows "min~max°"
                                                            Helpers.appendAndSetText(Helpers.checkedBuilder(textView13, "binding.tvTemperature").append(dailyForecast.minTemperature).append('~'), dailyForecast.maxTemperature, '\u00b0', textView13);
                                                            // From here each binding read is wrapped in an if;
                                                            // the throw for a null binding sits after the
                                                            // matching closing brace further down.
                                                            WeatherAlertBinding weatherAlertBinding8 = this.binding;
                                                            if (weatherAlertBinding8 != null) {
                                                                TextView textView15 = weatherAlertBinding8.temperature;
                                                                Checks.checkValueNotNull(textView15, "binding.tvTemperature");
                                                                // The temperature range gets a font from the app
                                                                // assets, separate from the lunar date font.
                                                                textView15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/DINPro-Medium.otf"));
                                                                WeatherAlertBinding weatherAlertBinding9 = this.binding;
                                                                if (weatherAlertBinding9 != null) {
                                                                    // Icon resource and description below both come from
                                                                    // bgColors, which was looked up from the forecast's
                                                                    // dayWeatherType.
                                                                    weatherAlertBinding9.weatherIcon.setImageResource(bgColors.iconRes);
                                                                    WeatherAlertBinding weatherAlertBinding10 = this.binding;
                                                                    if (weatherAlertBinding10 != null) {
                                                                        TextView textView16 = weatherAlertBinding10.weather;
                                                                        Checks.checkValueNotNull(textView16, "binding.tvWeather");
                                                                        textView16.setText(bgColors.description);
                                                                        WeatherAlertBinding weatherAlertBinding11 = this.binding;
                                                                        if (weatherAlertBinding11 != null) {
                                                                            TextView textView17 = weatherAlertBinding11.currentRegion;
                                                                            Checks.checkValueNotNull(textView17, "binding.tvCurrentRegion");
                                                                            // Shows the name of the default region whose code
                                                                            // was used for the weather lookup.
                                                                            textView17.setText(defaultRegion.name);
                                                                            WeatherAlertBinding weatherAlertBinding12 = this.binding;
                                                                            if (weatherAlertBinding12 != null) {
                                                                                TextView textView18 = weatherAlertBinding12.aqiDesc;
                                                                                Checks.checkValueNotNull(textView18, "binding.tvAqiDesc");
                                                                                // The current AQI arrives as a string and is parsed
                                                                                // to an int before choosing a label.
                                                                                String aqi = weather.aqi.current.aqi;
                                                                                Checks.checkParamNotNull(aqi, "aqi");
                                                                                int aqi2int;
                                                                                // A string that does not parse is logged and treated
                                                                                // as 0, which falls through every threshold to the
                                                                                // last label "优". For example "151" gives 151, while
                                                                                // "abc" gives 0.
                                                                                try {
                                                                                    aqi2int = Integer.parseInt(aqi);
                                                                                } catch (Throwable e) {
                                                                                    Helpers.logError("aqi2int(), e = ", e);
                                                                                    aqi2int = 0;
                                                                                }
                                                                                // Thresholds are exclusive and tested from the top:
                                                                                // 301 and above gives "严重污染", 201 to 300 "重度污染", 151
                                                                                // to 200 "中度污染", 101 to 150 "轻度污染", 51 to 100 "良",
                                                                                // and 50 or below "优". For example 151 is above 150
                                                                                // but not above 200, so it shows "中度污染".
                                                                                textView18.setText(aqi2int > 300 ? "严重污染" : aqi2int > 200 ? "重度污染" : aqi2int > 150 ? "中度污染" : aqi2int > 100 ? "轻度污染" : aqi2int > 50 ? "良" : "优");
                                                                                WeatherAlertBinding weatherAlertBinding13 = this.binding;
                                                                                if (weatherAlertBinding13 != null) {
                                                                                    TextView textView19 = weatherAlertBinding13.rain;
                                                                                    Checks.checkValueNotNull(textView19, "binding.tvRain");
                                                                                    // The rain text depends only on whether the forecast
                                                                                    // value is listed in
                                                                                    // Days40DetailActivity.rainWeatherCodes.
                                                                                    textView19.setText(ArrayUtils.contains(Days40DetailActivity.rainWeatherCodes, dailyForecast.dayWeatherType) ? "有降雨" : "无降雨");
                                                                                    WeatherAlertBinding weatherAlertBinding14 = this.binding;
                                                                                    if (weatherAlertBinding14 != null) {
                                                                                        Button button = weatherAlertBinding14.button;
                                                                                        Checks.checkValueNotNull(button, "binding.goButton");
                                                                                        // Button text follows the same choice:
                                                                                        // check_weather_today for "AM",
                                                                                        // check_weather_tomorrow otherwise.
                                                                                        button.setText(getResources().getString(Checks.equal(stringExtra, "AM") ? R.string.check_weather_today : R.string.check_weather_tomorrow));
                                                                                        WeatherAlertBinding weatherAlertBinding15 = this.binding;
                                                                                        if (weatherAlertBinding15 != null) {
                                                                                            // The listener captures stringExtra from onCreate,
                                                                                            // so the target passed to MainActivity matches the
                                                                                            // day this card shows.
                                                                                            weatherAlertBinding15.button.setOnClickListener(new View.OnClickListener() {
                                                                                                @Override
                                                                                                public final void onClick(View it) {
                                                                                                    // The click is logged before the activity finishes
                                                                                                    // and MainActivity is started.
                                                                                                    Analytics.logEvent("external_alert_weather_clicked", null);
                                                                                                    ExternalAlertWeatherActivity.this.finish();
                                                                                                    // EXTRA_KEY_FROM_ALERT carries "EXTRA_TO_TODAY" for
                                                                                                    // "AM" and "EXTRA_TO_TOMORROW" otherwise, and three
                                                                                                    // intent flags are added before the start.
                                                                                                    ExternalAlertWeatherActivity.this.startActivity(new Intent(ExternalAlertWeatherActivity.this, MainActivity.class).putExtra("EXTRA_KEY_FROM_ALERT", Checks.equal(stringExtra, "AM") ? "EXTRA_TO_TODAY" : "EXTRA_TO_TOMORROW").addFlags(67108864).addFlags(536870912).addFlags(268435456));
                                                                                                }
                                                                                            });
                                                                                            WeatherAlertBinding weatherAlertBinding16 = this.binding;
                                                                                            if (weatherAlertBinding16 != null) {
                                                                                                // The close icon only finishes; unlike the go button
                                                                                                // it logs no event and starts nothing.
                                                                                                weatherAlertBinding16.closeIcon.setOnClickListener(new View.OnClickListener() {
                                                                                                    @Override
                                                                                                    public final void onClick(View it) {
                                                                                                        ExternalAlertWeatherActivity.this.finish();
                                                                                                    }
                                                                                                });
                                                                                                // Count how often the alert was shown today
                                                                                                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
                                                                                                // Uses the current time at this point, not the today
                                                                                                // or tomorrow values above, so the counter is kept
                                                                                                // per day of display, not per forecast day.
                                                                                                Calendar instance = Calendar.getInstance();
                                                                                                Checks.checkValueNotNull(instance, "Calendar.getInstance()");
                                                                                                // The key is "ExternalWeatherAlert-" followed by the
                                                                                                // current date as yyyyMMdd, so each new day starts a
                                                                                                // fresh key that reads 0 at first.
                                                                                                String counterKey = "ExternalWeatherAlert-" + simpleDateFormat2.format(instance.getTime());
                                                                                                // This is reached only after a full display; the
                                                                                                // earlier finishes for a missing region, weather or
                                                                                                // extra leave the counter unchanged, although they
                                                                                                // did update the last-show time.
                                                                                                int shownCount = this.preferences.getInt(counterKey, 0);
                                                                                                // A first display on a given day stores 1, and a
                                                                                                // second display on the same day, allowed after the
                                                                                                // one-hour gate, stores 2.
                                                                                                this.preferences.putInt(counterKey, shownCount + 1);
                                                                                                // The show event is logged only after every view has
                                                                                                // been filled and both listeners are set.
                                                                                                Analytics.logEvent("external_alert_weather_show", null);
                                                                                                return;
                                                                                            }
                                                                                            Checks.throwUninitialized("binding");
                                                                                            throw null;
                                                                                        }
                                                                                        Checks.throwUninitialized("binding");
                                                                                        throw null;
                                                                                    }
                                                                                    Checks.throwUninitialized("binding");
                                                                                    throw null;
                                                                                }
                                                                                Checks.throwUninitialized("binding");
                                                                                throw null;
                                                                            }
                                                                            Checks.throwUninitialized("binding");
                                                                            throw null;
                                                                        }
                                                                        Checks.throwUninitialized("binding");
                                                                        throw null;
                                                                    }
                                                                    Checks.throwUninitialized("binding");
                                                                    throw null;
                                                                }
                                                                Checks.throwUninitialized("binding");
                                                                throw null;
                                                            }
                                                            Checks.throwUninitialized("binding");
                                                            throw null;
                                                        }
                                                        // Reached after finish() for missing weather or a
                                                        // missing extra; the view setup above is skipped in
                                                        // those cases.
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
        }
        // Reached only when one of the findViewById calls returned null; i holds that view's ID,
        // and getResourceName turns it into the resource name shown in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
