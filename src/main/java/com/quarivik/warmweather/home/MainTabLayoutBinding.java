/*
 * Holds one main tab's views, its icon, its Lottie animation view and its title label, under a
 * RelativeLayout root. The root is private and reached only through getRoot. The caller passes
 * every view to the constructor, and nothing is looked up or checked here.
 */
package com.quarivik.warmweather.home;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.airbnb.lottie.LottieAnimationView;

/** View binding of res/layout/main_tab_layout.xml; MainTabView looks the views up itself. */
public final class MainTabLayoutBinding {
    private final RelativeLayout rootView;
    public final AppCompatImageView iconImageView;
    public final LottieAnimationView lottieView;
    public final AppCompatTextView titleLabel;

    public MainTabLayoutBinding(RelativeLayout rootView, AppCompatImageView iconImageView,
            LottieAnimationView lottieView, AppCompatTextView titleLabel) {
        this.rootView = rootView;
        this.iconImageView = iconImageView;
        this.lottieView = lottieView;
        this.titleLabel = titleLabel;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
