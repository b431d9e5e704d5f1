/*
 * Carries one BeautyTTSView and passes it to the static showRobotAnimation when run. As the onDone
 * of BroadcastPlayer.play, it runs on the main looper.
 */
package com.quarivik.warmweather.home;

import com.oh.app.main.home.view.BeautyTTSView;

/** When the broadcast ends, the voice button goes back to the robot animation. */
public final class BroadcastCallback implements Runnable {
    public final BeautyTTSView view;

    public BroadcastCallback(BeautyTTSView view) {
        this.view = view;
    }

    @Override
    public void run() {
        BeautyTTSView.showRobotAnimation(view);
    }
}
