/*
 * A static pass-through to CollectionUtils.joinToString, with the same argument order and default
 * mask.
 */
package com.quarivik.warmweather.home;

import kotlin.jvm.functions.Function1;

/** CollectionUtils.joinToString under the name CarLimitTipView calls it by. */
public final class CollectionJoiner {
    private CollectionJoiner() {
    }

    /**
     * The raw Iterable and Function1 go into the generic helper unchecked; the mask bits pick
     * defaults exactly as they do there.
     */
    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix,
                                      int limit, CharSequence truncated, Function1 transform, int mask) {
        return CollectionUtils.joinToString(iterable, separator, prefix, postfix, limit, truncated, transform, mask);
    }
}
