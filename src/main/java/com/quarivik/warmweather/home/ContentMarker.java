/*
 * Marker interface with no methods; implementing it adds no behavior.
 */
package com.quarivik.warmweather.home;

public interface ContentMarker {
}
