/*
 * Pairs the title row's FrameLayout root with its brief text view; the caller supplies both, and
 * getRoot returns the root unchanged.
 */
package com.quarivik.warmweather.home;

import android.widget.FrameLayout;

import com.oh.app.view.TypefaceTextView;

/** View binding of res/layout/layout_day40_title_item.xml, the 40-day detail's title row. */
public final class LayoutDay40TitleItemBinding {
    public final FrameLayout root;
    public final TypefaceTextView tvBrief;

    public LayoutDay40TitleItemBinding(FrameLayout root, TypefaceTextView tvBrief) {
        this.root = root;
        this.tvBrief = tvBrief;
    }

    public FrameLayout getRoot() {
        return root;
    }
}
