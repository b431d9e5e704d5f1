/*
 * Maps a server key to a suggestion kind by dropping underscores from each constant's name and
 * comparing without regard to case.
 */
package com.quarivik.warmweather.home;

/** The kinds of life suggestion; the server names them by camelCase keys ("morningSport"). */
public enum LifeIndex {
    SPORT, MORNING_SPORT, ALLERGY, FLU, OTHER;

    /**
     * "morningSport" matches MORNINGSPORT. "morning_sport", null or any unknown key falls through
     * to OTHER, which is never matched by name.
     */
    public static LifeIndex of(String key) {
        for (LifeIndex index : values()) {
            if (index != OTHER && index.name().replace("_", "").equalsIgnoreCase(key)) {
                return index;
            }
        }
        return OTHER;
    }
}
