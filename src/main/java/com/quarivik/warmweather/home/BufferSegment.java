/*
 * Only public fields and no logic. Code that uses a segment sets its links and its pos..limit
 * range.
 */
package com.quarivik.warmweather.home;

/** A pooled segment of a Buffer: its links, whether it is shared, and the readable range pos..limit. */
public class BufferSegment {
    public BufferSegment next;
    public BufferSegment prev;
    public boolean shared;
    public int pos;
    public int limit;
}
