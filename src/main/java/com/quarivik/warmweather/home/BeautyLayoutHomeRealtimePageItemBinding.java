/*
 * Holds the home page's real-time weather item: the temperature and its symbol, the weather text
 * and brief, and the two-day forecast block. It also holds an extreme-day view, a radar Lottie
 * animation, the voice broadcast button with its tip, and three entry panels for AQI, lunar and
 * covid, each with a face image and a brief text. There is no inflate or bind, so the caller finds
 * all nineteen child views and passes them with the root in the declared order. The binding only
 * stores what it receives.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.main.home.view.BeautyDays2ForecastLayout;
import com.oh.app.main.home.view.BeautyTTSView;
import com.oh.app.modules.extremeday.BeautyExtremeDayView;
import com.oh.app.view.TypefaceTextView;

/** View binding of layout beauty_layout_home_realtime_page_item, written as view binding generates it. */
public final class BeautyLayoutHomeRealtimePageItemBinding {
    /**
     * The item's outermost view, returned by getRoot.
     */
    public final ConstraintLayout root;
    public final ConstraintLayout aqiEnterLayout;
    public final AppCompatImageView covidAqiFace;
    public final TextView covidBrief;
    public final ConstraintLayout covidEnterLayout;
    public final BeautyDays2ForecastLayout days2ForecastLayout;
    public final BeautyExtremeDayView extremeDayView;
    public final AppCompatImageView ivAqiFace;
    public final AppCompatImageView ivLunarFace;
    public final ImageView ivStrangeBg;
    public final LinearLayout llTtsTip;
    public final LottieAnimationView lottieViewRadar;
    public final ConstraintLayout lunarEnterLayout;
    public final BeautyTTSView ttsView;
    public final TextView tvAqiBrief;
    public final TextView tvBrief;
    public final TextView tvLunarBrief;
    public final TypefaceTextView tvTemperature;
    public final TypefaceTextView tvTemperatureSymbol;
    public final TextView tvWeather;

    /**
     * Parameters match the fields one to one and in the same order. Five are TextViews and four
     * are ConstraintLayouts, so swapping two of the same type still compiles and quietly binds the
     * wrong view.
     */
    public BeautyLayoutHomeRealtimePageItemBinding(ConstraintLayout root, ConstraintLayout aqiEnterLayout, AppCompatImageView covidAqiFace, TextView covidBrief, ConstraintLayout covidEnterLayout, BeautyDays2ForecastLayout days2ForecastLayout, BeautyExtremeDayView extremeDayView, AppCompatImageView ivAqiFace, AppCompatImageView ivLunarFace, ImageView ivStrangeBg, LinearLayout llTtsTip, LottieAnimationView lottieViewRadar, ConstraintLayout lunarEnterLayout, BeautyTTSView ttsView, TextView tvAqiBrief, TextView tvBrief, TextView tvLunarBrief, TypefaceTextView tvTemperature, TypefaceTextView tvTemperatureSymbol, TextView tvWeather) {
        this.root = root;
        this.aqiEnterLayout = aqiEnterLayout;
        this.covidAqiFace = covidAqiFace;
        this.covidBrief = covidBrief;
        this.covidEnterLayout = covidEnterLayout;
        this.days2ForecastLayout = days2ForecastLayout;
        this.extremeDayView = extremeDayView;
        this.ivAqiFace = ivAqiFace;
        this.ivLunarFace = ivLunarFace;
        this.ivStrangeBg = ivStrangeBg;
        this.llTtsTip = llTtsTip;
        this.lottieViewRadar = lottieViewRadar;
        this.lunarEnterLayout = lunarEnterLayout;
        this.ttsView = ttsView;
        this.tvAqiBrief = tvAqiBrief;
        this.tvBrief = tvBrief;
        this.tvLunarBrief = tvLunarBrief;
        this.tvTemperature = tvTemperature;
        this.tvTemperatureSymbol = tvTemperatureSymbol;
        this.tvWeather = tvWeather;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
