package com.quarivik.warmweather.home;

import android.app.Activity;

/**
 * MainActivity's start-up hook, made once in onCreate. The first commit names no work for it, so
 * making it does nothing yet.
 */
public final class MainInitHelper {
    public MainInitHelper(Activity activity) {
    }
}
