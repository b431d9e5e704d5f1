/*
 * Keeps the main thread handling messages after an uncaught error by running the looper from
 * inside a task on that same thread. INSTANCE is the only instance, and the task holds no state.
 */
package com.quarivik.warmweather.home;

import android.os.Looper;

/**
 * Posted first on the main looper: with CrashConfig.enabled it runs the looper itself and hands a
 * crash on it to the default handler instead of letting it end the process; otherwise it does
 * nothing.
 */
public final class MainLooperTask implements Runnable {
    public static final MainLooperTask INSTANCE = new MainLooperTask();

    private MainLooperTask() {
    }

    @Override
    public void run() {
        // The flag is read again only when loop() returns or throws. A throwable is recorded only
        // when the default handler is a CrashForwarder and is dropped otherwise. In both cases the
        // looper is entered again.
        while (CrashConfig.enabled) {
            try {
                Looper.loop();
            } catch (Throwable e) {
                Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
                if (handler instanceof CrashForwarder) {
                    ((CrashForwarder) handler).record(e);
                }
            }
        }
    }
}
