/*
 * Inflates the five-star rating row and keeps direct references to its root and each star image,
 * so callers can set stars without looking them up again. The constructor is private, so the
 * static inflate is the only way to build one. It always inflates with attach false and then adds
 * the root to the parent itself when asked.
 */
package com.oh.app.modules.constellation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.oh.app.R;

/** View binding of layout_constellation_rating: a row of five stars. */
public final class LayoutConstellationRatingBinding {
    public final LinearLayout root;
    public final ImageView ivStar1;
    public final ImageView ivStar2;
    public final ImageView ivStar3;
    public final ImageView ivStar4;
    public final ImageView ivStar5;

    private LayoutConstellationRatingBinding(LinearLayout root, ImageView ivStar1, ImageView ivStar2, ImageView ivStar3,
                                             ImageView ivStar4, ImageView ivStar5) {
        this.root = root;
        this.ivStar1 = ivStar1;
        this.ivStar2 = ivStar2;
        this.ivStar3 = ivStar3;
        this.ivStar4 = ivStar4;
        this.ivStar5 = ivStar5;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutConstellationRatingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_constellation_rating, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to LinearLayout, so the layout's top element must be one. A star id
        // missing from the layout leaves that field null instead of failing here.
        return new LayoutConstellationRatingBinding((LinearLayout) root, root.findViewById(R.id.iv_star_1),
                root.findViewById(R.id.iv_star_2), root.findViewById(R.id.iv_star_3), root.findViewById(R.id.iv_star_4),
                root.findViewById(R.id.iv_star_5));
    }
}
