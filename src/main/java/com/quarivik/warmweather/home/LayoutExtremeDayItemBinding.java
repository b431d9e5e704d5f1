/*
 * Inflates or binds one extreme-weather day entry, an icon and a type label under a LinearLayout.
 * inflate builds the tree and then goes through bind, so both paths yield the same kind of object.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;

/** View binding of layout layout_extreme_day_item, written as view binding generates it. */
public final class LayoutExtremeDayItemBinding {
    public final LinearLayout root;
    public final ImageView ivIcon;
    public final TextView tvType;

    public LayoutExtremeDayItemBinding(LinearLayout root, ImageView ivIcon, TextView tvType) {
        this.root = root;
        this.ivIcon = ivIcon;
        this.tvType = tvType;
    }

    public LinearLayout getRoot() {
        return root;
    }

    public static LayoutExtremeDayItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false gives the root the parent's layout
        // params without adding it. Adding is then done by hand only when asked, and that step
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_extreme_day_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookups are unchecked, so a missing view gives a null field rather than an exception.
     */
    public static LayoutExtremeDayItemBinding bind(View root) {
        return new LayoutExtremeDayItemBinding((LinearLayout) root, root.findViewById(R.id.iv_icon), root.findViewById(R.id.tv_type));
    }
}
