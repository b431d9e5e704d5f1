/*
 * Holds the driving-restriction tip: a LinearLayout root, texts for the restricted and
 * unrestricted states, and the restricted plate numbers. It stores exactly what the constructor is
 * given.
 */
package com.quarivik.warmweather.home;

import android.widget.LinearLayout;
import android.widget.TextView;

/** View binding of layout layout_car_limit_tip, written as view binding generates it. */
public final class CarLimitTipBinding {
    public final LinearLayout root;
    public final TextView tvHasLimit;
    public final TextView tvLimitPlates;
    public final TextView tvNoLimit;

    public CarLimitTipBinding(LinearLayout root, TextView tvHasLimit, TextView tvLimitPlates, TextView tvNoLimit) {
        this.root = root;
        this.tvHasLimit = tvHasLimit;
        this.tvLimitPlates = tvLimitPlates;
        this.tvNoLimit = tvNoLimit;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
