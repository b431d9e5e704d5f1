// Stand-in for BannerViewPager (com.zhpan.bannerview.BannerViewPager, 3.x), which the registry does
// not serve: a frame over a ViewPager2 that pages through its items, with the members the app calls.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private final ViewPager2 viewPager;
    private BaseBannerAdapter<T, ?> adapter;
    private int pageStyle;
    private float pageScale = 1f;
    private boolean defaultTransformer = true;
    private int indicatorVisibility = VISIBLE;
    private boolean autoPlay = true;

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T, ?> adapter) {
        this.adapter = adapter;
        return this;
    }

    /** Rounds the banner's corners by the radius. */
    public BannerViewPager<T> setRoundCorner(int radius) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
        return this;
    }

    /** Shows this much of the neighbouring pages at each side. */
    public BannerViewPager<T> setRevealWidth(int width) {
        RecyclerView pages = (RecyclerView) viewPager.getChildAt(0);
        pages.setPadding(width, 0, width, 0);
        pages.setClipToPadding(false);
        return this;
    }

    /** The multi-page style and the scale of the pages beside the current one. */
    public BannerViewPager<T> setPageStyle(int style, float scale) {
        pageStyle = style;
        pageScale = scale;
        return this;
    }

    /** Drops the scaling of the side pages the page style would set. */
    public BannerViewPager<T> removeDefaultPageTransformer() {
        defaultTransformer = false;
        return this;
    }

    /** This stand-in draws no indicator; the setting is kept. */
    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        indicatorVisibility = visibility;
        return this;
    }

    /** This stand-in pages only by hand; the setting is kept. */
    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T> registerOnPageChangeCallback(ViewPager2.OnPageChangeCallback callback) {
        viewPager.registerOnPageChangeCallback(callback);
        return this;
    }

    public void create() {
        create(new ArrayList<>());
    }

    /** Shows the items from the first page. */
    public void create(List<T> data) {
        if (pageStyle != 0 && defaultTransformer && pageScale < 1f) {
            viewPager.setPageTransformer((page, position) -> {
                float scale = 1f - (1f - pageScale) * Math.min(1f, Math.abs(position));
                page.setScaleX(scale);
                page.setScaleY(scale);
            });
        } else {
            viewPager.setPageTransformer(null);
        }
        adapter.setData(data);
        if (viewPager.getAdapter() != adapter) {
            viewPager.setAdapter(adapter);
        }
        // Always starts at the first page, and paging stops at the last item. BannerViewPager
        // loops by default, starting away from the edge so that it can page both ways.
        viewPager.setCurrentItem(0, false);
    }
}
