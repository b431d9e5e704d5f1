/*
 * Keeps the home life-index card's views, the tab indicator, the title label and the ViewPager of
 * pages, under a ConstraintLayout root. All of them come in through the constructor unchecked, and
 * getRoot returns the root given.
 */
package com.quarivik.warmweather.home;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** View binding of beauty_layout_home_life_index_item. */
public final class LifeIndexItemBinding {
    public final ConstraintLayout root;
    public final TabLayout indicator;
    public final AppCompatTextView titleLabel;
    public final ViewPager vpData;

    public LifeIndexItemBinding(ConstraintLayout root, TabLayout indicator, AppCompatTextView titleLabel, ViewPager vpData) {
        this.root = root;
        this.indicator = indicator;
        this.titleLabel = titleLabel;
        this.vpData = vpData;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
