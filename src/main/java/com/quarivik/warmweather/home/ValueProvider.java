/*
 * Single-method interface that supplies a value of type T on demand through getValue.
 */
package com.quarivik.warmweather.home;

public interface ValueProvider<T> {
    T getValue();
}
