package com.quarivik.warmweather.home;

import kotlin.random.Random;

/** Kotlin's default random source. */
public final class Random2 {
    public static final Random DEFAULT = Random.Default;

    private Random2() {
    }
}
