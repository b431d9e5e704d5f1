/*
 * Holds one public, non-final value that both sides read and write directly.
 */
package com.quarivik.warmweather.home;

/** A mutable box for a value shared with a listener (Kotlin's Ref.ObjectRef). */
public final class ValueHolder<T> {
    public T value;
}
