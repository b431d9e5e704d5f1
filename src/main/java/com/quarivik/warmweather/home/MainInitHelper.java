/*
 * Takes the activity and ignores it; building an instance has no effect.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;

/** MainActivity's start-up hook, made once in onCreate; it holds no work. */
public final class MainInitHelper {
    public MainInitHelper(Activity activity) {
    }
}
