/*
 * Forwards a tap to the view's detailAction; while no action is set, the tap does nothing.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import com.oh.app.modules.clean.center.HomeMainView;

/** The header's "Details" link: runs the view's detail action, if one is set. */
public final class DetailClickListener implements View.OnClickListener {
    public final HomeMainView view;

    public DetailClickListener(HomeMainView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // The action is set from outside through the view and may still be unset when a tap
        // arrives.
        if (this.view.detailAction != null) {
            this.view.detailAction.invoke();
        }
    }
}
