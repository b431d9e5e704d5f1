/*
 * Boxed static fields cache screen measures; null means not yet read.
 */
package com.quarivik.warmweather.home;

/** Screen density and size, read once when first needed. */
public final class ScreenMetrics {
    public static Float density;
    public static Integer widthPixels;
    public static Integer heightPixels;

    private ScreenMetrics() {
    }
}
