/*
 * Holds one shared, read-only empty List for callers that need an empty list.
 */
package com.quarivik.warmweather.home;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list. */
public final class EmptyItemList {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
