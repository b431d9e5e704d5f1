/*
 * A TimerTask whose run body is empty, so each scheduled run returns at once.
 */
package com.quarivik.warmweather.home;

import java.util.TimerTask;

/** The hourly task of OptApplication.startHourlyTimer, which nothing calls; it does nothing yet. */
public final class HourlyTimerTask extends TimerTask {
    @Override
    public void run() {
    }
}
