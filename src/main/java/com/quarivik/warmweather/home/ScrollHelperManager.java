/*
 * One shared instance keeps strong references to every attached scroll view; get and getInstance
 * return that same object.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import java.util.ArrayList;

/** Keeps the main screen's scrolling lists while it lives; MainActivity clears them on destroy. */
public final class ScrollHelperManager {
    public static final ScrollHelperManager INSTANCE = new ScrollHelperManager();

    public final ArrayList<View> scrollViews = new ArrayList<>();

    private ScrollHelperManager() {
    }

    public static ScrollHelperManager get() {
        return INSTANCE;
    }

    public static ScrollHelperManager getInstance() {
        return INSTANCE;
    }

    public void attach(View scrollView) {
        // Adds without a check, so attaching a view twice lists it twice.
        scrollViews.add(scrollView);
    }
}
