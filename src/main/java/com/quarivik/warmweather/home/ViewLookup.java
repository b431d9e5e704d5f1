/*
 * Passes a row view, its ItemAdapter, their names and an id on to MathUtil.findViewChecked and
 * returns its view unchanged.
 */
package com.quarivik.warmweather.home;

import android.view.View;

/** Finds a list row's child view after checking the row view and its adapter are given. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View checkedFind(View view, String viewName, ItemAdapter<?> adapter, String adapterName, int id) {
        return MathUtil.findViewChecked(view, viewName, adapter, adapterName, id);
    }
}
