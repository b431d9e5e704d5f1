package com.quarivik.warmweather.home;

/** Marks a map type. */
public interface MappedMarker {
}
