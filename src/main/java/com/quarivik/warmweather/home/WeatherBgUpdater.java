/*
 * Applies a weather's Lottie animations to the two animation views of a WeatherBgView, with slot i
 * using lottieNames[i]. A slot without a name is hidden, and the name unknown leaves the view as
 * it was. Any other name loads data and images from lottie/<name>/, loops, plays and is registered
 * with the background view.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.main.home.view.WeatherBgView;
import kotlin.jvm.internal.Intrinsics;

/**
 * 根据天气信息，更新天气对应的背景信息
 */
public final class WeatherBgUpdater implements Runnable {
    public final WeatherInfo weatherInfo;
    public final WeatherBgView weatherBgView;

    public WeatherBgUpdater(WeatherBgView weatherBgView, WeatherInfo weatherInfo) {
        this.weatherBgView = weatherBgView;
        this.weatherInfo = weatherInfo;
    }

    @Override
    public final void run() {
        for (int i = 0; i < 2; i++) {
            ViewWeatherBgBinding binding = this.weatherBgView.getBinding();
            LottieAnimationView lottieAnimationView = i == 0 ? binding.lottieView1 : binding.lottieView2;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "if (i == 0) binding.lott\u2026 else binding.lottieView2");
            String[] lottieNames = this.weatherInfo.lottieNames;
            // E.g. with one name, lottieView2 is hidden.
            if (i >= lottieNames.length) {
                lottieAnimationView.setVisibility(View.GONE);
            } else {
                String lottieName = lottieNames[i];
                if (!Intrinsics.areEqual(lottieName, "unknown")) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                    lottieAnimationView.setAnimation("lottie/" + lottieName + "/data.json");
                    lottieAnimationView.setImageAssetsFolder("lottie/" + lottieName + "/images/");
                    // -1 repeats the animation without end.
                    lottieAnimationView.setRepeatCount(-1);
                    lottieAnimationView.playAnimation();
                    WeatherBgView.trackLottieView(this.weatherBgView, lottieAnimationView);
                }
            }
        }
    }
}
