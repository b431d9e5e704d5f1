/*
 * Groups the home speech row's views, the speaker icon, the Lottie animation view and the title
 * label, under a LinearLayout root. The caller passes every view to the constructor, and getRoot
 * returns that root.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout layout_home_tts, written as view binding generates it. */
public final class LayoutHomeTtsBinding {
    public final LinearLayout root;
    public final ImageView ivSpeaker;
    public final LottieAnimationView lottieView;
    public final TextView tvTitle;

    public LayoutHomeTtsBinding(LinearLayout root, ImageView ivSpeaker, LottieAnimationView lottieView, TextView tvTitle) {
        this.root = root;
        this.ivSpeaker = ivSpeaker;
        this.lottieView = lottieView;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
