/*
 * The top node of the region catalogue: a country's name, code and pinyin with its provinces, all
 * fixed once built.
 */
package com.quarivik.warmweather.home;

import java.util.List;

/** A node of the region catalogue. */
public final class Country {
    public final String name;
    public final String code;
    public final String pinyin;
    public final List<Province> provinces;

    public Country(String name, String code, String pinyin, List<Province> provinces) {
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
        this.provinces = provinces;
    }
}
