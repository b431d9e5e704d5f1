/*
 * Just two public fields: the byte count and the first Segment of the chain.
 */
package com.quarivik.warmweather.home;

/** The byte buffer OutputStreamSink drains: its size and its first segment. */
public class Buffer {
    public long size;
    public Segment head;
}
