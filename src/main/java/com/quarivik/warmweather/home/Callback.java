/*
 * Declares an empty interface with no methods.
 */
package com.quarivik.warmweather.home;

public interface Callback {
}
