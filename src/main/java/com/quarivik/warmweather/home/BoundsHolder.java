/*
 * Immutable holder for two nullable ColorValue fields and two nullable FloatValue fields, set once
 * by the constructor and read directly by callers.
 */
package com.quarivik.warmweather.home;

import androidx.annotation.Nullable;

public class BoundsHolder {
    public BoundsHolder(@Nullable ColorValue primaryX, @Nullable ColorValue secondaryX, @Nullable FloatValue primaryY, @Nullable FloatValue secondaryY) {
        this.primaryX = primaryX;
        this.secondaryX = secondaryX;
        this.primaryY = primaryY;
        this.secondaryY = secondaryY;
    }

    @Nullable
    public final ColorValue primaryX;
    @Nullable
    public final ColorValue secondaryX;
    @Nullable
    public final FloatValue primaryY;
    @Nullable
    public final FloatValue secondaryY;
}
