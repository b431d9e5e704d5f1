/*
 * Pairs a single-count latch with start and end times that stay −1 until assigned.
 */
package com.quarivik.warmweather.home;

import java.util.concurrent.CountDownLatch;

public final class LatchTimestamps {
    public final CountDownLatch latch = new CountDownLatch(1);
    public long startTime = -1;
    public long endTime = -1;
}
