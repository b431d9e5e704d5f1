/*
 * A closeable byte source that reads into a Buffer given a byte count and exposes an okio Timeout.
 */
package com.quarivik.warmweather.home;

import java.io.Closeable;
import okio.Timeout;

public interface Source extends Closeable {
    public abstract long read(Buffer buffer, long byteCount);

    public abstract Timeout timeout();

    @Override
    public abstract void close();
}
