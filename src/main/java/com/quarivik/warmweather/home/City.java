/*
 * One city of the region catalogue: its name, code, pinyin spelling and list of districts, all
 * fixed once built.
 */
package com.quarivik.warmweather.home;

import java.util.List;

/** A node of the region catalogue. */
public final class City {
    public final String name;
    public final String code;
    public final String pinyin;
    public final List<District> areas;

    public City(String name, String code, String pinyin, List<District> areas) {
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
        this.areas = areas;
    }
}
