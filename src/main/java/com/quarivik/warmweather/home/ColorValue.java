package com.quarivik.warmweather.home;

/** An animated colour value. */
public class ColorValue {
}
