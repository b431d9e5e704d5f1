package com.quarivik.warmweather.home;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override // java.util.Comparator
    public int compare(Object obj, Object obj2) {
        Comparable a = (Comparable) obj;
        Comparable b = (Comparable) obj2;
        // The arguments are swapped, so larger values sort first. Both values must be mutually
        // Comparable.
        return b.compareTo(a);
    }

    @Override // java.util.Comparator
    public final Comparator<Comparable<Object>> reversed() {
        // Returns the shared NaturalOrderComparator instance instead of wrapping this one.
        return (Comparator<Comparable<Object>>) ((Comparator) NaturalOrderComparator.INSTANCE);
    }
}
