/*
 * Holds the AQI map card: the map image, a marker view over it, an expand arrow, a RecyclerView
 * list and a see-more text. There is only the constructor and getRoot, so the caller supplies
 * every view already found. The fields keep exactly what was passed, null included.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.main.aqi.view.MapMarkerView;

/** View binding of res/layout/beauty_layout_aqi_main_map_item.xml; AqiMapItem looks the views up itself. */
public final class BeautyLayoutAqiMainMapItemBinding {
    public final LinearLayout root;
    public final ImageView ivExpand;
    public final ImageView mapImageView;
    public final MapMarkerView markerView;
    public final RecyclerView recyclerView;
    public final TextView tvSeeMore;

    public BeautyLayoutAqiMainMapItemBinding(LinearLayout root, ImageView ivExpand, ImageView mapImageView,
            MapMarkerView markerView, RecyclerView recyclerView, TextView tvSeeMore) {
        this.root = root;
        this.ivExpand = ivExpand;
        this.mapImageView = mapImageView;
        this.markerView = markerView;
        this.recyclerView = recyclerView;
        this.tvSeeMore = tvSeeMore;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
