/*
 * An immutable record of a district's name, code and pinyin, set once in the constructor.
 */
package com.quarivik.warmweather.home;

/** A leaf of the region catalogue. */
public final class District {
    public final String name;
    public final String code;
    public final String pinyin;

    public District(String name, String code, String pinyin) {
        this.name = name;
        this.code = code;
        this.pinyin = pinyin;
    }
}
