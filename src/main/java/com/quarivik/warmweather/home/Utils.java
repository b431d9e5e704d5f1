package com.quarivik.warmweather.home;

import android.view.View;

/** Another name for Helpers.findViewChecked. */
public final class Utils {
    private Utils() {
    }

    public static View checkArgsAndFindView(View view, String viewName, Object adapter, String adapterName, int id) {
        return Helpers.findViewChecked(view, viewName, adapter, adapterName, id);
    }
}
