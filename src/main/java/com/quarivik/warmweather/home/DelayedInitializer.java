package com.quarivik.warmweather.home;

/** The keep-alive block's delayed set-up (sync account); its body comes with plan 13-background. */
public final class DelayedInitializer {
    public static final DelayedInitializer INSTANCE = new DelayedInitializer();

    private DelayedInitializer() {
    }

    public void init() {
        // Not yet: plan 13-background adds the sync account and its hourly sync here.
    }
}
