/*
 * Forwards checkArgsAndFindView unchanged to MathUtil.findViewChecked, so both names give the same
 * view and checks.
 */
package com.quarivik.warmweather.home;

import android.view.View;

/** Another name for MathUtil.findViewChecked. */
public final class Utils {
    private Utils() {
    }

    public static View checkArgsAndFindView(View view, String viewName, Object adapter, String adapterName, int id) {
        return MathUtil.findViewChecked(view, viewName, adapter, adapterName, id);
    }
}
