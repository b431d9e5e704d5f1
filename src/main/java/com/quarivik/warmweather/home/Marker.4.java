package com.quarivik.warmweather.home;

/**
 * Declares no members; any class can implement it.
 */
interface Marker4 {
}
