package com.quarivik.warmweather.home;

/**
 * Declares no members; only the type itself can be checked.
 */
public interface Marker {
}
