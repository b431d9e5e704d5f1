/*
 * Holds a province's name, code, pinyin and cities. The fields are final, but the city list is
 * stored as given, not copied.
 */
package com.quarivik.warmweather.home;

import java.util.List;

/** A node of the region catalogue. */
public final class Province {
    public final String name;
    public final String code;
    public final String pinyin;
    public final List<City> cities;

    public Province(String name, String code, String pinyin, List<City> cities) {
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
        this.cities = cities;
    }
}
