/*
 * Inflates the main layout and exposes its tab strip and view pager, with getRoot giving the
 * LinearLayout to show.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;

/** View binding of res/layout/activity_main.xml. */
public final class ActivityMainBinding {
    private final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;

    private ActivityMainBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // The cast needs the layout's root to be a LinearLayout. The root is inflated unattached,
        // with no parent.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_main, null, false);
        return new ActivityMainBinding(root, root.findViewById(R.id.tab_layout), root.findViewById(R.id.view_pager));
    }
}
