/*
 * Plain holder pairing a task handler with a set of pending indexes; neither is set here.
 */
package com.quarivik.warmweather.home;

import java.util.Set;

/** Runs stream tasks through its listener and keeps the indexes still pending. */
public class StreamExecutor {
    public Listener listener;
    public Set<Integer> pendingTasks;

    public interface Listener {
        void handle(int index, StreamTask task);
    }
}
