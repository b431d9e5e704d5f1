/*
 * Pager adapter whose pages come from the HomeMainView's pageViews list. The page count is that
 * list's size, and instantiateItem adds the page at the given position to the container and
 * returns the view itself as the page key.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.view.ViewGroup;

import com.oh.app.modules.clean.center.HomeMainView;

public final class HomeMainPresenter extends BasePagerAdapter {
    public final HomeMainView view;

    public HomeMainPresenter(HomeMainView view) {
        this.view = view;
    }

    @Override
    public int getCount() {
        return view.pageViews.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = view.pageViews.get(position);
        container.addView(page);
        return page;
    }
}
