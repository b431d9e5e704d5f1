/*
 * Points at the same shared empty list instance, so checks by identity hold.
 */
package com.quarivik.warmweather.home;

import java.util.List;

/** Another name for EmptyItemList.INSTANCE (Kotlin's empty list). */
public final class EmptyItems {
    public static final List EMPTY = EmptyItemList.INSTANCE;
}
