/*
 * Holds the calendar card: a ConstraintLayout root, an inner LinearLayout, a go icon, and text
 * views for the lunar date, tvHl, tvYi and tvJi. It stores exactly the views its constructor is
 * given, in parameter order, and getRoot returns the root.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** View binding of layout_calendar. */
public final class CalendarBinding {
    public final ConstraintLayout root;
    public final ImageView ivGo;
    public final LinearLayout llMain;
    public final TextView tvHl;
    public final TextView tvJi;
    public final TextView tvLunarDate;
    public final TextView tvYi;

    public CalendarBinding(ConstraintLayout root, ImageView ivGo, LinearLayout llMain, TextView tvHl, TextView tvJi,
                           TextView tvLunarDate, TextView tvYi) {
        this.root = root;
        this.ivGo = ivGo;
        this.llMain = llMain;
        this.tvHl = tvHl;
        this.tvJi = tvJi;
        this.tvLunarDate = tvLunarDate;
        this.tvYi = tvYi;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
