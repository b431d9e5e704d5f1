/*
 * Runnable that animates a CustomSwipeRefreshLayout from its current vertical scroll back to 0
 * over a duration of 200, then clears the layout's pending-reset flag.
 */
package com.quarivik.warmweather.home;

import com.oh.app.main.home.view.CustomSwipeRefreshLayout;

public final class ScrollResetRunnable implements Runnable {

    public final CustomSwipeRefreshLayout layout;

    public ScrollResetRunnable(CustomSwipeRefreshLayout customSwipeRefreshLayout) {
        this.layout = customSwipeRefreshLayout;
    }

    @Override
    public final void run() {
        CustomSwipeRefreshLayout layout = this.layout;
        int scrollY = this.layout.getScrollY();
        CustomSwipeRefreshLayout.animateScroll(layout, scrollY, 0, 200, false, null);
        // The flag is cleared as soon as the animation has been started, not when the animation
        // ends.
        this.layout.scrollResetPending = false;
    }
}
