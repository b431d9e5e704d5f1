/*
 * Holds one suggestion's kind, title and text as plain mutable fields with no checks, so any of
 * them may be null.
 */
package com.quarivik.warmweather.home;

/** One life suggestion (sport, allergy, ...) of a region. */
public class LifeIndexData {
    public LifeIndex type;
    public String title;
    public String desc;

    public LifeIndexData(LifeIndex type, String title, String desc) {
        this.type = type;
        this.title = title;
        this.desc = desc;
    }
}
