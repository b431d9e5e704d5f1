/*
 * Runnable that scrolls the controller binding's customScrollView to its origin, x 0 and y 0,
 * whenever it is run.
 */
package com.quarivik.warmweather.home;

/** Scrolls the forecast tab back to its top once the pending layout has run. */
public final class ScrollToTopTask implements Runnable {
    private final WeatherPagerController controller;

    public ScrollToTopTask(WeatherPagerController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.binding.customScrollView.scrollTo(0, 0);
    }
}
