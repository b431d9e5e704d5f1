/*
 * Byte destination that takes a count of bytes from a Buffer and offers a timeout, flush and
 * close.
 */
package com.quarivik.warmweather.home;

import java.io.Closeable;
import java.io.Flushable;

import okio.Timeout;

/** Receives bytes from a Buffer. */
public interface Sink extends Closeable, Flushable {
    void write(Buffer source, long byteCount);

    Timeout timeout();
}
