package com.quarivik.warmweather.home;

/**
 * Empty interface with no members; implementing it adds no behavior.
 */
interface Marker3 {
}
