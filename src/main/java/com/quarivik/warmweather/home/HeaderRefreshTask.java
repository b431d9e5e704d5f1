/*
 * Timer task that refreshes a HeaderView on each run or, once the header reports stopped, cancels
 * and clears the header's timer. Work goes through header.post instead of touching the header on
 * the Timer thread.
 */
package com.quarivik.warmweather.home;

import com.oh.app.modules.smartlocker.screen.HeaderView;

import java.util.Timer;
import java.util.TimerTask;

public final class HeaderRefreshTask extends TimerTask {

    public final HeaderView header;

    public HeaderRefreshTask(HeaderView header) {
        this.header = header;
    }

    @Override
    public void run() {
        this.header.post(new Runnable() {
            @Override
            public final void run() {
                if (header.stopped) {
                    if (HeaderRefreshTask.this.header.timer != null) {
                        Timer timer = HeaderRefreshTask.this.header.timer;
                        if (timer != null) {
                            timer.cancel();
                        }
                    }

                    // Cleared after cancelling so the header holds no cancelled timer; refresh is
                    // skipped on this run.
                    header.timer = null;
                    return;
                }

                header.refresh();
            }
        });
    }
}
