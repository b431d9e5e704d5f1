/*
 * Turns a tap on a grid slot's view into a call of that slot's item action. One listener is made
 * for each item and keeps that item for every later tap.
 */
package com.quarivik.warmweather.home;

import android.view.View;

/** A tap on a grid slot runs its item's action. */
public final class ModuleItemClickListener implements View.OnClickListener {
    public final ModuleItem item;

    public ModuleItemClickListener(ModuleItem item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.item.action.invoke();
    }
}
