/*
 * Ignores which view was clicked and always calls toggleBroadcast on the one BeautyTTSView given
 * at construction, so one listener can serve any view that should toggle it.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import com.oh.app.main.home.view.BeautyTTSView;

/** A tap on the voice button starts or stops the broadcast. */
public final class BeautyTtsClickListener implements View.OnClickListener {
    public final BeautyTTSView view;

    public BeautyTtsClickListener(BeautyTTSView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.toggleBroadcast();
    }
}
