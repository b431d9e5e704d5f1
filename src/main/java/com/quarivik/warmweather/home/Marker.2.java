package com.quarivik.warmweather.home;

/**
 * Declares no members. Implementing it adds only the type.
 */
interface Marker2 {
}
