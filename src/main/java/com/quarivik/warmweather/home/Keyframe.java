/*
 * Both values are null until set; T is the type of the animated value.
 */
package com.quarivik.warmweather.home;

/** A keyframe's start and end values. */
public class Keyframe<T> {
    public T startValue;
    public T endValue;
}
