/*
 * Static front for a process-wide random id and for config reads, each forwarded to AppConfig or
 * MapUtils together with the caller's default.
 */
package com.quarivik.warmweather.home;

import java.util.Random;

/** Session id and remote-config reads. */
public final class SessionUtils {
    // Fixed for the life of the process.
    private static final int SESSION_ID = new Random().nextInt(Integer.MAX_VALUE);

    /**
     * The id comes from nextInt(Integer.MAX_VALUE), so it is never negative.
     */
    public static int getSessionId() {
        return SESSION_ID;
    }

    public static boolean isActive(boolean def, String... path) {
        return AppConfig.isEnabled(def, path);
    }

    public static String getString(String def, String... path) {
        return MapUtils.optString(AppConfig.config, def, path);
    }

    public static boolean isRestrainDisabled() {
        return AppConfig.isRestrainDisabled();
    }

    public static int dpToPx(int dp) {
        return AppConfig.dpToPx(dp);
    }
}
