/*
 * Keeps tab highlighting and page notices in step with the ViewPager's selection. On each
 * selection it walks every tab and marks only the one at the new position as selected. It then
 * tells the fragment at that position it is shown, if it implements ForecastCallback. Scroll
 * events are ignored.
 */
package com.quarivik.warmweather.home;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

/** Lights the tab of the page shown and tells the page, if it listens, that it is shown. */
public final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
    private final TabLayout tabLayout;
    private final SparseArray<Fragment> fragments;

    public MainPageChangeListener(TabLayout tabLayout, SparseArray<Fragment> fragments) {
        this.tabLayout = tabLayout;
        this.fragments = fragments;
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Tabs with no custom view, or with one that is not a MainTabView, are skipped.
            View customView = tab != null ? tab.getCustomView() : null;
            if (customView instanceof MainTabView) {
                ((MainTabView) customView).setTabSelected(i == position);
            }
        }
        // The fragment is found by position key in the shared array; a position with no entry
        // gives null and no notice.
        Fragment fragment = fragments.get(position);
        if (fragment instanceof ForecastCallback) {
            ((ForecastCallback) fragment).onPageShown();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
