/*
 * Holds the current and previous weather types and the gradient drawn behind the view's content.
 * setWeather ignores a repeat of the current type. Otherwise it stops the tracked Lottie views,
 * moves toCode into fromCode, and starts a 500 ms animator from 0 to 1 whose WeatherBgAnimListener
 * receives this view. It also posts a WeatherBgUpdater with the new type's colors. Lottie views
 * join lottieViews through trackLottieView and are cancelled and forgotten on the next weather
 * change or on detach.
 */
package com.oh.app.main.home.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.quarivik.warmweather.home.ViewWeatherBgBinding;
import com.quarivik.warmweather.home.WeatherBgAnimListener;
import com.quarivik.warmweather.home.WeatherBgUpdater;
import com.quarivik.warmweather.home.WeatherColors;
import com.quarivik.warmweather.home.WeatherType;

import java.util.ArrayList;

/**
 * The weather tab's background: a gradient that animates from the last weather's palette to the
 * new one, and two Lottie slots playing the weather's animations.
 */
public final class WeatherBgView extends FrameLayout {
    /**
     * Previous weather type; it equals toCode only before the first change.
     */
    public WeatherType fromCode = WeatherType.UNKNOWN;
    public WeatherType toCode = WeatherType.UNKNOWN;
    public final ArgbEvaluator evaluator = new ArgbEvaluator();
    public final GradientDrawable gradient;
    private final ViewWeatherBgBinding binding;
    private final ArrayList<LottieAnimationView> lottieViews = new ArrayList<>();

    public WeatherBgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewWeatherBgBinding.inflate(LayoutInflater.from(context), this, true);
        // toCode is still UNKNOWN here, so the gradient starts with the UNKNOWN palette until
        // setWeather is called.
        WeatherColors colors = WeatherColors.getColorsByWeatherType(toCode);
        gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{
                ContextCompat.getColor(context, colors.startColor), ContextCompat.getColor(context, colors.endColor)});
        binding.getRoot().setBackground(gradient);
    }

    public ViewWeatherBgBinding getBinding() {
        return binding;
    }

    /** Lists a playing Lottie view, so the next weather or a detach stops it. */
    public static void trackLottieView(WeatherBgView view, LottieAnimationView lottieView) {
        view.lottieViews.add(lottieView);
    }

    public void setWeather(WeatherType type) {
        // Identity comparison: a repeat call with the same type neither restarts the animation nor
        // cancels the playing Lottie views.
        if (type == toCode) {
            return;
        }
        // Cancels before the codes change, so the old weather's animations stop.
        cancelLottieViews();
        fromCode = toCode;
        toCode = type;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(500L);
        animator.addUpdateListener(new WeatherBgAnimListener(this, getContext()));
        animator.start();
        post(new WeatherBgUpdater(this, WeatherColors.getColorsByWeatherType(type)));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelLottieViews();
    }

    private void cancelLottieViews() {
        for (LottieAnimationView lottieView : lottieViews) {
            lottieView.cancelAnimation();
        }
        // Cleared after cancelling, so views are not cancelled twice and the list does not keep
        // them.
        lottieViews.clear();
    }
}
