/*
 * Marker interface with no members, so implementing it adds no methods.
 */
package com.quarivik.warmweather.home;

public interface ChartMarker {
}
