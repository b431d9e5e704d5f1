/*
 * Exposes the same shared empty list instance; the private constructor blocks instances of this
 * holder.
 */
package com.quarivik.warmweather.home;

import java.util.List;

/** Kotlin's EmptyList under the name CalendarDataParser uses: the shared empty list. */
public final class EmptyListValue {
    public static final List INSTANCE = EmptyItemList.INSTANCE;

    private EmptyListValue() {
    }
}
