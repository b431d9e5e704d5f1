/*
 * Process-wide state of the CPU cooler's scan, kept in static fields that the screens reading and
 * changing it share.
 */
package com.quarivik.warmweather.home;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.jvm.functions.Function1;

/**
 * The CPU cooler's last scan: the apps found, the names selected for cooling, and who hears of a
 * change in the selection (it gets the new count).
 */
public final class PackageTracker {
    public static final PackageTracker INSTANCE = new PackageTracker();
    public static final ArrayList<CpuItem> items = new ArrayList<>();
    /**
     * Insertion-ordered set: a name selected twice is stored once, and iteration follows the order
     * of selection.
     */
    public static final Set<String> packageNames = new LinkedHashSet<>();
    /**
     * Untyped callback, null until assigned.
     */
    public static Function1 onCheckedChange;

    private PackageTracker() {
    }
}
