/*
 * Static forwards to two Kotlin collection functions.
 */
package com.quarivik.warmweather.home;

import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

/** Kotlin's firstOrNull and getValue. */
public final class CollectionsExt {
    public static <T> T firstOrNull(List<? extends T> list) {
        // Returns null for an empty list instead of throwing.
        return CollectionsKt.firstOrNull(list);
    }

    public static <K, V> V getValue(Map<K, ? extends V> map, K key) {
        // Throws NoSuchElementException when the key is missing.
        return MapsKt.getValue(map, key);
    }
}
