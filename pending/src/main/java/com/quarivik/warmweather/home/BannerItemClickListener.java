package com.quarivik.warmweather.home;

import android.view.View;

import com.zhpan.bannerview.BannerViewPager;

public class BannerItemClickListener implements View.OnClickListener {

    public final BannerItemOwner owner;

    public final int position;

    public BannerItemClickListener(BannerItemOwner owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // position is the raw pager index. It is mapped to a data index with the current data
        // size, and the click is ignored when no listener is set.
        BannerViewPager.c listener = owner.pageClickListener;
        if (null != listener) {
            listener.a(view, BannerPositionUtils.toRealPosition(position, owner.getDataSize()));
        }
    }
}
