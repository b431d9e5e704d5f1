/*
 * Computes the status bar height once from the platform dimen and builds per-activity helpers
 * whose transparent flag decides whether apply changes the window. The extra static builders are
 * aliases of with, and commit, refresh and setupStatusBarColor are aliases of apply, so the order
 * is: build, mark transparent, apply.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Lays an activity's content under a transparent status bar; callers pad their top by
 * {@link #statusBarHeight}. Build it with one of the static forms, mark it transparent, then apply.
 */
public final class StatusBarHelper {
    /**
     * Shared instance built with no activity.
     */
    public static final StatusBarHelper INSTANCE = new StatusBarHelper(null);
    public static int statusBarHeight;

    static {
        Resources system = Resources.getSystem();
        // A lookup that finds no such dimen returns 0, so the height falls back to 0.
        int id = system.getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? system.getDimensionPixelSize(id) : 0;
    }

    private final Activity activity;
    private boolean transparent;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) {
        return new StatusBarHelper(activity);
    }

    public static StatusBarHelper create(Activity activity) {
        return with(activity);
    }

    public static StatusBarHelper getInstance(Activity activity) {
        return with(activity);
    }

    public static StatusBarHelper setup(Activity activity) {
        return with(activity);
    }

    public StatusBarHelper transparent() {
        transparent = true;
        return this;
    }

    public StatusBarHelper transparentStatusBar() {
        return transparent();
    }

    public StatusBarHelper setupTransparent() {
        return transparent();
    }

    public StatusBarHelper prepare() {
        return transparent();
    }

    /** Applies the settings to the activity's window. */
    public void apply() {
        // Does nothing unless transparent was set first and the platform is at least Lollipop,
        // where setStatusBarColor exists.
        if (!transparent || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag would draw its own tint, so it is cleared before the window takes
        // over drawing the bar background in a transparent colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags lay the content under the status bar with stable insets, which is why
        // callers add statusBarHeight as top padding.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public void commit() {
        apply();
    }

    public void refresh() {
        apply();
    }

    public void setupStatusBarColor() {
        apply();
    }

    public void setTransparent() {
        transparent().apply();
    }
}
