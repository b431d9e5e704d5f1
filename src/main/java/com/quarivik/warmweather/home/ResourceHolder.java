package com.quarivik.warmweather.home;

/** Holds a loaded resource. */
public interface ResourceHolder<T> {
}
