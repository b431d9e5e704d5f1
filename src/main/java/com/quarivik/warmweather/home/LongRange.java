/*
 * An inclusive range of longs stepping by 1, where first greater than last means empty; all empty
 * ranges compare equal and hash to -1, while non-empty ones compare and hash by their two ends.
 */
package com.quarivik.warmweather.home;

public final class LongRange extends LongProgression implements ClosedRange {

    static {
        new LongRange(1, 0);
    }

    public LongRange(long start, long endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public Comparable getEndInclusive() {
        return Long.valueOf(this.last);
    }

    public boolean equals(Object obj) {
        if (obj instanceof LongRange) {
            if (isEmpty() && ((LongRange) obj).isEmpty()) {
                return true;
            }
            LongRange longRange = (LongRange) obj;
            if (this.first == longRange.first && this.last == longRange.last) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Comparable getStart() {
        return Long.valueOf(this.first);
    }

    public int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        long start = this.first;
        long end = this.last;
        // Combines the ends as 31 times start's folded 64-bit value plus end's, truncated to int;
        // for example 1..3 gives 31*1+3 = 34.
        return (int) (31 * (start ^ (start >>> 32)) + (end ^ (end >>> 32)));
    }

    public boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public String toString() {
        return this.first + ".." + this.last;
    }
}
