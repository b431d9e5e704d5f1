/*
 * A single-method function that maps one object to another.
 */
package com.quarivik.warmweather.home;

public interface Transformer {
   Object invoke(Object input);
}
