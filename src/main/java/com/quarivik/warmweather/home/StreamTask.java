package com.quarivik.warmweather.home;

/** A task queued on a StreamExecutor. */
public interface StreamTask {
}
