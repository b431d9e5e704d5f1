package com.quarivik.warmweather.home;

import com.oh.app.modules.clean.center.HomeMainView;

public final class HomeMainPresenter extends BasePagerAdapter {
    public final HomeMainView view;

    public HomeMainPresenter(HomeMainView view) {
        this.view = view;
    }
}
