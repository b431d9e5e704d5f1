/*
 * Reads settings from nested maps by key path through MapUtils. The getters without a map argument
 * read config, which starts empty, so they return their defaults until entries are put into it. It
 * also forwards dpToPx and offers two stream hooks.
 */
package com.quarivik.warmweather.home;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Remote config and map reading. The remote config is empty, so every default applies. */
public final class AppConfig {
    public static Map<String, Object> config = new LinkedHashMap<>();

    public static String getString(Map<?, ?> map, String def, String... path) {
        return MapUtils.optString(map, def, path);
    }

    public static List getList(Map<?, ?> map, List def, String... path) {
        return MapUtils.optList(map, def, path);
    }

    public static Map getMap(Map<?, ?> map, Map def, String... path) {
        return MapUtils.optMap(map, def, path);
    }

    public static int getMapInt(Map<?, ?> map, int def, String... path) {
        return MapUtils.optInt(map, def, path);
    }

    public static boolean isEnabled(boolean def, String... path) {
        // isEnabled and getBoolean are the same lookup.
        return MapUtils.optBoolean(config, def, path);
    }

    public static boolean getBoolean(boolean def, String... path) {
        return MapUtils.optBoolean(config, def, path);
    }

    public static int getInt(int def, String... path) {
        return MapUtils.optInt(config, def, path);
    }

    public static List getList(List def, String... path) {
        return MapUtils.optList(config, def, path);
    }

    public static int dpToPx(int dp) {
        return DimensionUtils.dpToPx(dp);
    }

    /** The retention dialogs' switch: Application/Modules/RestrainDisabled, false by default. */
    public static boolean isRestrainDisabled() {
        // While config holds no entries, this returns false.
        return MapUtils.optBoolean(config, false, "Application", "Modules", "RestrainDisabled");
    }

    /** There is no decoder for the app's encrypted assets. */
    public static InputStream decrypt(String key, InputStream input) throws IOException {
        // Every call throws, so each caller of decrypt always ends up in its IOException handling.
        throw new IOException("no decoder");
    }

    public static InputStream wrapStream(InputStream input) {
        // Returns the stream itself, with no wrapper.
        return input;
    }
}
