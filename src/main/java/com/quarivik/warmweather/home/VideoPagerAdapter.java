/*
 * Builds the banner pages for the videos card from item_video_page. Each page holder looks up its
 * cover view once. onBind gives every page the same cover drawable and sets the video's title as
 * the content description, so accessibility services can still tell the pages apart.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oh.app.R;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/** The videos card's banner pages: a cover per video (a placeholder; the app has no image loader). */
public final class VideoPagerAdapter extends BaseBannerAdapter<VideoItem, VideoPagerAdapter.PageHolder> {
    public final Context context;

    public VideoPagerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_video_page;
    }

    @Override
    public PageHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new PageHolder(itemView);
    }

    @Override
    protected void onBind(PageHolder holder, VideoItem data, int position, int pageSize) {
        holder.ivCover.setImageResource(R.drawable.ic_video_cover);
        holder.ivCover.setContentDescription(data.title);
    }

    public static final class PageHolder extends BaseViewHolder<VideoItem> {
        public final ImageView ivCover;

        public PageHolder(View itemView) {
            super(itemView);
            // Found once when the holder is created, so onBind reuses the view instead of
            // searching again for each page.
            ivCover = itemView.findViewById(R.id.iv_cover);
        }
    }
}
