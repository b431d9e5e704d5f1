package com.quarivik.warmweather.home;

import kotlin.collections.ArraysKt;

/** Kotlin's array helpers under the name some callers use. */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    public static <T> boolean contains(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }
}
