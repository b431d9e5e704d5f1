/*
 * Joins an Iterable into one string through Kotlin's CollectionsKt.joinToString, replacing each
 * masked argument with Kotlin's default.
 */
package com.quarivik.warmweather.home;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's joinToString with its default-argument mask (bit set = that argument takes its default). */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    public static <T> String joinToString(Iterable<T> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                          int limit, CharSequence truncated, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // Bits 1, 2, 4, 8, 16 and 32 replace separator, prefix, postfix, limit, truncated and
        // transform. Mask 62 keeps only the given separator, so [a, b] with "-" gives "a-b".
        return CollectionsKt.joinToString(items, (mask & 1) != 0 ? ", " : separator, (mask & 2) != 0 ? "" : prefix,
                (mask & 4) != 0 ? "" : postfix, (mask & 8) != 0 ? -1 : limit, (mask & 16) != 0 ? "..." : truncated,
                (mask & 32) != 0 ? null : transform);
    }
}
