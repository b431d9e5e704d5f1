/*
 * Sets the card's title text to the selected page's video title; position indexes list directly,
 * so the pager must show exactly the items of list in the same order.
 */
package com.quarivik.warmweather.home;

import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;

/** Shows the title of the banner page in view. */
public final class VideoPageListener extends ViewPager2.OnPageChangeCallback {
    public final WeatherVideoDelegate.VideoViewHolder holder;
    public final ArrayList<VideoItem> list;

    public VideoPageListener(WeatherVideoDelegate.VideoViewHolder holder, ArrayList<VideoItem> list) {
        this.holder = holder;
        this.list = list;
    }

    @Override
    public void onPageSelected(int position) {
        holder.getBinding().tvTitle.setText(list.get(position).title);
    }
}
