package com.quarivik.warmweather.home;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.random.Random;
import kotlin.ranges.RangesKt;

/** Kotlin collection helpers; mask bits mark the arguments left at their defaults, as Kotlin's $default forms do. */
public final class CollectionsUtil {
    public static String joinToString(Object[] array, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      int limit, CharSequence truncated, Function1 transform, int mask) {
        return ArraysKt.joinToString(array, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }

    public static <T> boolean contains(T[] array, T value) {
        return ArraysKt.contains(array, value);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        CollectionsKt.sort(list);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    public static int collectionSizeOrDefault(Iterable<?> iterable, int def) {
        return CollectionsKt.collectionSizeOrDefault(iterable, def);
    }

    public static int sizeOrDefault(Iterable<?> iterable, int def) {
        return collectionSizeOrDefault(iterable, def);
    }

    /** A random long in the range, inclusive (kotlin's LongRange.random(Random)). */
    public static long random(Random random, LongRange range) {
        return RangesKt.random(new kotlin.ranges.LongRange(range.first, range.last), random);
    }
}
