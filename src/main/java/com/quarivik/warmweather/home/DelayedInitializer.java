package com.quarivik.warmweather.home;

/** The keep-alive block's delayed set-up (sync account); its body comes with the background work. */
public final class DelayedInitializer {
    public static final DelayedInitializer INSTANCE = new DelayedInitializer();

    private DelayedInitializer() {
    }

    public void init() {
        // Not yet: the background work adds the sync account and its hourly sync here.
    }
}
