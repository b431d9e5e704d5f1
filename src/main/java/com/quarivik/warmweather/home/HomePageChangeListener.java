/*
 * Tracks the selected pager page. Each selection refreshes the home view's indicator, and when
 * there are at least two pages it logs a slide event whose type tells whether the index rose or
 * fell; an unchanged index logs nothing.
 */
package com.quarivik.warmweather.home;

import androidx.viewpager.widget.ViewPager;

import com.oh.app.modules.clean.center.HomeMainView;

public final class HomePageChangeListener implements ViewPager.OnPageChangeListener {
    public int lastPosition;
    public final HomeMainView view;

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        HomeMainView.refreshIndicator(view, position);
        if (view.pageViews.size() >= 2) {
            if (position > this.lastPosition) {
                Analytics.logEvent("mainpage_ad_slided", "type",
                    "rightslide");
            } else if (position < this.lastPosition) {
                Analytics.logEvent("mainpage_ad_slided", "type",
                    "leftslide");
            }
        }

        // Updated on every selection, even with fewer than two pages, so the next comparison uses
        // the previous index; it starts at 0.
        this.lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    public HomePageChangeListener(HomeMainView view) {
        super();
        this.view = view;
    }
}
