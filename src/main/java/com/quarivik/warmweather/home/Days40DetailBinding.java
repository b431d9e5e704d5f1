/*
 * Inflates the 40-day detail screen and looks up its toolbar container, back button, back-home
 * row, custom scroll view and list by id. The constructor is private, so inflate is the only way
 * to get one, and every field comes from the same inflated tree.
 */
package com.quarivik.warmweather.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.main.forecast.views.CustomScrollView;

/** View binding of res/layout/days40_detail.xml, the 40-day detail screen. */
public final class Days40DetailBinding {
    private final LinearLayout rootView;
    public final FrameLayout toolbarContainer;
    public final View btnBack;
    public final LinearLayout backHomeLayout;
    public final CustomScrollView scrollView;
    public final RecyclerView recyclerView;

    private Days40DetailBinding(LinearLayout rootView, FrameLayout toolbarContainer, View btnBack,
            LinearLayout backHomeLayout, CustomScrollView scrollView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.toolbarContainer = toolbarContainer;
        this.btnBack = btnBack;
        this.backHomeLayout = backHomeLayout;
        this.scrollView = scrollView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static Days40DetailBinding inflate(LayoutInflater inflater) {
        // Inflated with a null parent, so the root gets no layout params from a container; the
        // caller sets it as content or adds it. findViewById returns null for an id the layout
        // lacks, and that null is stored as it is.
        View root = inflater.inflate(R.layout.days40_detail, null, false);
        return new Days40DetailBinding((LinearLayout) root, root.findViewById(R.id.toolbar_container),
                root.findViewById(R.id.btn_back), root.findViewById(R.id.back_home_layout),
                root.findViewById(R.id.scroll_view), root.findViewById(R.id.recycler_view));
    }
}
