/*
 * Holds the constellation card's views so callers reach each one through a typed field instead of
 * looking it up by id. The class has no bind or inflate step, so the caller passes every view to
 * the constructor. Nothing is checked for null, so a view left out stays null in its field.
 * getRoot returns the LinearLayout given as root.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.modules.constellation.ConstellationRatingView;

/** View binding of layout_constellation. */
public final class LayoutConstellationBinding {
    public final LinearLayout root;
    public final ImageView ivChooseConstellation;
    public final ImageView ivCover;
    public final ConstellationRatingView ratingView;
    public final TextView tvConstellation;
    public final TextView tvConstellationDate;
    public final TextView tvGoToDetail;
    public final TextView tvLuckyColor;
    public final TextView tvLuckyConstellation;
    public final TextView tvLuckyNumber;

    /**
     * Arguments are stored in field order exactly as given. Swapping two TextView arguments still
     * compiles, since they share a type, but puts text in the wrong view.
     */
    public LayoutConstellationBinding(LinearLayout root, ImageView ivChooseConstellation, ImageView ivCover,
                                      ConstellationRatingView ratingView, TextView tvConstellation, TextView tvConstellationDate,
                                      TextView tvGoToDetail, TextView tvLuckyColor, TextView tvLuckyConstellation,
                                      TextView tvLuckyNumber) {
        this.root = root;
        this.ivChooseConstellation = ivChooseConstellation;
        this.ivCover = ivCover;
        this.ratingView = ratingView;
        this.tvConstellation = tvConstellation;
        this.tvConstellationDate = tvConstellationDate;
        this.tvGoToDetail = tvGoToDetail;
        this.tvLuckyColor = tvLuckyColor;
        this.tvLuckyConstellation = tvLuckyConstellation;
        this.tvLuckyNumber = tvLuckyNumber;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
