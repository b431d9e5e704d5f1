/*
 * Holds one static Context, null until assigned and then shared by every caller.
 */
package com.quarivik.warmweather.home;

import android.content.Context;

/** The application context under the name some callers use; BaseApplication sets it. */
public final class AppContext {
    public static Context context;

    private AppContext() {
    }
}
