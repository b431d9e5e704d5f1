package com.quarivik.warmweather.home;

/**
 * Declares no members; only the type itself can be checked.
 * Declares no members. Implementing it adds only the type.
 * Empty interface with no members; implementing it adds no behavior.
 * Declares no members; any class can implement it.
 */
public interface Marker {
}
