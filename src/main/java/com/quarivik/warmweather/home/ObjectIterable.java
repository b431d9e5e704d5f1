package com.quarivik.warmweather.home;

import java.util.Iterator;

/**
 * A sequence of elements that can be iterated.
 */
public interface ObjectIterable<T> {
    Iterator<T> iterator();
}
