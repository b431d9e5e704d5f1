/*
 * Converts density-independent pixels to whole pixels using the system display density.
 */
package com.quarivik.warmweather.home;

import android.content.res.Resources;
import kotlin.jvm.internal.Intrinsics;

public final class DimensionUtils {
    public static final int dpToPx(float dp) {
        Resources system = Resources.getSystem();
        Intrinsics.checkNotNullExpressionValue(system, "Resources.getSystem()");
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel; for
        // example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((dp * system.getDisplayMetrics().density) + 0.5f);
    }
}
