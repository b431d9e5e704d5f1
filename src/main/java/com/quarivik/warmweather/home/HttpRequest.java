/*
 * Plain mutable holder; method stays null until a caller sets it.
 */
package com.quarivik.warmweather.home;

/** An HTTP request: its method. */
public class HttpRequest<T> {
    public String method;
}
