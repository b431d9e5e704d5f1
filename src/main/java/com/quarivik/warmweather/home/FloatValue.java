package com.quarivik.warmweather.home;

/** An animated float value. */
public class FloatValue {
}
