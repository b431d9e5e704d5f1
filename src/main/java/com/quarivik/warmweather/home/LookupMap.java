/*
 * A Map that also offers lookup by key and carries the MappedMarker type.
 */
package com.quarivik.warmweather.home;

import java.util.Map;

public interface LookupMap<K, V> extends Map<K, V>, MappedMarker {
    V lookup(K key);
}
