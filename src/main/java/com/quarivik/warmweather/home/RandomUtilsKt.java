package com.quarivik.warmweather.home;

import java.util.List;

import kotlin.collections.ArraysKt;

/** Kotlin's collection functions under the names this code calls; each hands on to kotlin-stdlib. */
public final class RandomUtilsKt {
    private RandomUtilsKt() {
    }

    public static <T> List<T> asList(T[] array) {
        return ArraysKt.asList(array);
    }
}
