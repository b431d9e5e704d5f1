/*
 * Shares one static volatile current, so a write on one thread is seen by reads on others.
 */
package com.quarivik.warmweather.home;

/** Watches one thing at a time; current is null when nothing is watched. */
public final class Watcher {
    public static final Watcher INSTANCE = new Watcher();
    public static volatile Object current;

    private Watcher() {
    }
}
