/*
 * Binds the weather video section, a BannerViewPager of VideoItem pages and a title label. It
 * builds the binding only when both views are found under the root.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.zhpan.bannerview.BannerViewPager;

/** View binding of layout_weather_video. */
public final class LayoutWeatherVideoBinding {
    private final LinearLayout rootView;
    public final BannerViewPager<VideoItem> vpVideos;
    public final TextView tvTitle;

    private LayoutWeatherVideoBinding(LinearLayout rootView, BannerViewPager<VideoItem> vpVideos, TextView tvTitle) {
        this.rootView = rootView;
        this.vpVideos = vpVideos;
        this.tvTitle = tvTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    @SuppressWarnings("unchecked")
    public static LayoutWeatherVideoBinding bind(View rootView) {
        // id always holds the last id looked up, so the exception below names the view that was
        // missing. For example, with vp_videos present and tv_title absent, the message ends with
        // tv_title's resource name.
        int id = R.id.vp_videos;
        BannerViewPager<VideoItem> vpVideos = rootView.findViewById(id);
        if (vpVideos != null) {
            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle != null) {
                return new LayoutWeatherVideoBinding((LinearLayout) rootView, vpVideos, tvTitle);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // full name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
