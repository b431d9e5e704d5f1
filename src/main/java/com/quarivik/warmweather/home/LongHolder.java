/*
 * Wraps a long in a mutable, serializable object so code can share and update one value by
 * reference.
 */
package com.quarivik.warmweather.home;

import java.io.Serializable;

/**
 * A mutable long; toString gives the bare decimal, e.g. 42 gives "42".
 */
public final class LongHolder implements Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
