/*
 * Abstract buffer segment that carries a byte array and can unlink itself.
 */
package com.quarivik.warmweather.home;

/** A buffer segment with its bytes; pop() unlinks it and returns the segment after it. */
public abstract class Segment extends BufferSegment {
    public byte[] data;

    public abstract Segment pop();
}
