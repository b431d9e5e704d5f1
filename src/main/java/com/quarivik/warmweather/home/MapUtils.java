/*
 * Every public reader goes through opt, which walks the path with walk and keeps the result only
 * when it is an instance of the wanted class. The number readers ask for Number and convert it, so
 * any numeric type is accepted.
 */
package com.quarivik.warmweather.home;

import java.util.List;
import java.util.Map;

/** Reads a value down a path of keys in nested maps; a null map, a missing key or a wrong type gives the default. */
public final class MapUtils {

    /**
     * Keys are Strings, so maps keyed by other types never match, and an empty path returns the
     * map itself. With {"a":"y"} and the path a, b, the walk reaches "y", which is not a map, and
     * stops with null.
     */
    private static Object walk(Map<?, ?> map, String... path) {
        Object value = map;
        for (String key : path) {
            if (!(value instanceof Map)) {
                return null;
            }
            value = ((Map<?, ?>) value).get(key);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    private static <T> T opt(Map<?, ?> map, T def, Class<?> type, String... path) {
        Object value = walk(map, path);
        // isInstance is false for null, so a missing key and a key mapped to null both give def.
        return type.isInstance(value) ? (T) value : def;
    }

    public static String optString(Map<?, ?> map, String def, String... path) {
        return opt(map, def, String.class, path);
    }

    public static int optInt(Map<?, ?> map, int def, String... path) {
        Number value = opt(map, null, Number.class, path);
        // intValue truncates toward zero, so a stored 3.9 gives 3.
        return value == null ? def : value.intValue();
    }

    public static float optFloat(Map<?, ?> map, float def, String... path) {
        Number value = opt(map, null, Number.class, path);
        return value == null ? def : value.floatValue();
    }

    public static boolean optBoolean(Map<?, ?> map, boolean def, String... path) {
        // The default is boxed for opt, and the result is unboxed.
        return opt(map, def, Boolean.class, path);
    }

    public static Map optMap(Map<?, ?> map, Map def, String... path) {
        return opt(map, def, Map.class, path);
    }

    public static List optList(Map<?, ?> map, List def, String... path) {
        return opt(map, def, List.class, path);
    }

    /** The value when it is of the default's class. */
    public static <T> T getBean(Map<?, ?> map, T def, String... path) {
        // The stored value must be of the default's runtime class or a subclass. With def Integer
        // 0, a stored Long 5 gives 0. With def null, whatever is found is returned as is.
        return opt(map, def, def == null ? Object.class : def.getClass(), path);
    }

    public static List getList(Map<?, ?> map, List def, String... path) {
        return optList(map, def, path);
    }
}
