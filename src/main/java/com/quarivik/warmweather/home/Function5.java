/*
 * Its one method takes five untyped arguments and returns an untyped result, so the type
 * parameters constrain nothing at the call.
 */
package com.quarivik.warmweather.home;

/**
 * A five-argument function as its Java callers implement it, with Object parameters (kotlin's own
 * Function5 is typed and clashes with an invoke(Object x5)).
 */
public interface Function5<P1, P2, P3, P4, P5, R> {
    Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5);
}
