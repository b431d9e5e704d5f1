/*
 * Gives several lambdas and callbacks one mutable flag they can all read and set.
 */
package com.quarivik.warmweather.home;

/** A boolean shared by the lambdas of one scan (Kotlin's Ref.BooleanRef). */
public final class BooleanHolder {
    public boolean value;
}
