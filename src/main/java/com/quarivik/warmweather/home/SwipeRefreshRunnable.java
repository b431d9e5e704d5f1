/*
 * Drives a repeating tick for CustomSwipeRefreshLayout by reposting itself on the layout's handler
 * at tickInterval until isTicking reports false.
 */
package com.quarivik.warmweather.home;

import com.oh.app.main.home.view.CustomSwipeRefreshLayout;

public final class SwipeRefreshRunnable implements Runnable {
    public final CustomSwipeRefreshLayout layout;

    // reposts itself while the layout keeps ticking, otherwise resets the state
    @Override
    public void run() {
        if (CustomSwipeRefreshLayout.isTicking(this.layout)) {
            layout.tickHandler.postDelayed(this, layout.tickInterval);
        } else {
            // Resetting tickState to 0 ends the loop, since nothing here posts the runnable again.
            layout.tickState = 0;
        }
    }

    public SwipeRefreshRunnable(CustomSwipeRefreshLayout layout) {
        super();
        this.layout = layout;
    }
}
