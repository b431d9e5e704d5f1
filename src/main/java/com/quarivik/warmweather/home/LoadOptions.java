package com.quarivik.warmweather.home;

/** Options of a load. */
public class LoadOptions {
}
