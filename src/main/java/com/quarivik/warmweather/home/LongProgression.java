/*
 * Keeps the first and last values a long progression reaches; the step itself is not stored.
 */
package com.quarivik.warmweather.home;

/** Progression of longs from first to last by step (kotlin.ranges.LongProgression). */
public class LongProgression {
    public final long first;
    public final long last;

    public LongProgression(long start, long end, long step) {
        this.first = start;
        // The last element is the final value reachable from start by step: 1 to 10 by 4 gives 9,
        // and 10 down to 1 by -4 gives 2. A zero step throws.
        this.last = kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, end, step);
    }
}
