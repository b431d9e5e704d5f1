/*
 * Holds the home voice-broadcast view, a LinearLayout root and the LottieAnimationView inside it,
 * stored exactly as the constructor receives them.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout beauty_layout_home_tts, written as view binding generates it. */
public final class BeautyLayoutHomeTtsBinding {
    public final LinearLayout root;
    public final LottieAnimationView lottieView;

    public BeautyLayoutHomeTtsBinding(LinearLayout root, LottieAnimationView lottieView) {
        this.root = root;
        this.lottieView = lottieView;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
