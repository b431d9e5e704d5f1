/*
 * Holds one instance, created eagerly once when the class is initialized.
 */
package com.quarivik.warmweather.home;

public final class Singleton {
    public static final Singleton instance;

    static {
        Singleton it = new Singleton();
        instance = it;
    }
}
