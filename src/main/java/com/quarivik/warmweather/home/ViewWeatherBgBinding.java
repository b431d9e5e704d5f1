/*
 * Inflates view_weather_bg and keeps its root and the two Lottie views found by id.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.oh.app.R;

/** View binding of res/layout/view_weather_bg.xml: the background's two Lottie slots. */
public final class ViewWeatherBgBinding {
    private final FrameLayout rootView;
    public final LottieAnimationView lottieView1;
    public final LottieAnimationView lottieView2;

    private ViewWeatherBgBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.lottieView1 = rootView.findViewById(R.id.lottie_view1);
        this.lottieView2 = rootView.findViewById(R.id.lottie_view2);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ViewWeatherBgBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated without attaching, so the FrameLayout root is what comes
        // back; when attachToParent is set, the root is then added to parent by hand, and with a
        // null parent attachToParent must be false.
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.view_weather_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ViewWeatherBgBinding(root);
    }
}
