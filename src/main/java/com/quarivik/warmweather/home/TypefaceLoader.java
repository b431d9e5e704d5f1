/*
 * Abstract source of fonts: each subclass decides how loadTypeface turns a name into a Typeface.
 */
package com.quarivik.warmweather.home;

import android.graphics.Typeface;

public abstract class TypefaceLoader {
    public abstract Typeface loadTypeface(String name);
}
