/*
 * Marker interface whose shared EMPTY instance has no members, so only its identity can be used.
 */
package com.quarivik.warmweather.home;

public interface Sentinel {
    public static final Sentinel EMPTY = new Sentinel() {
    };
}
