/*
 * Forwards each touch on the attached view to the owner's optional touchAction.
 */
package com.quarivik.warmweather.home;

import android.view.MotionEvent;
import android.view.View;
import kotlin.jvm.functions.Function0;

// Runs the owner's touch callback and consumes every touch event.
public final class ViewTouchListener implements View.OnTouchListener {
    public final TouchHost owner;

    public ViewTouchListener(TouchHost owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Read on every event, so a later change to the owner's action takes effect; a null action
        // runs nothing.
        Function0<UnitValue> action = this.owner.touchAction;
        if (action != null) {
            action.invoke();
        }

        // Consuming the event keeps the view's own touch handling from receiving it.
        return true;
    }
}
