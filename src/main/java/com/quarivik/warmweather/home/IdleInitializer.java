/*
 * Runs only after being added to a looper's MessageQueue with addIdleHandler; the looper then
 * calls it once its queue goes idle.
 */
package com.quarivik.warmweather.home;

import android.app.Application;
import android.os.MessageQueue;

/**
 * Idle-time set-up of the ":service" process. No set-up is named for it
 * in this build, so it notes that the looper went idle and removes itself.
 */
public final class IdleInitializer implements MessageQueue.IdleHandler {
    public final Application application;
    public boolean ran;

    public IdleInitializer(Application application) {
        this.application = application;
    }

    @Override
    public boolean queueIdle() {
        ran = true;
        // Returning false removes this handler from the queue, so queueIdle runs only once and ran
        // then stays true.
        return false;
    }
}
