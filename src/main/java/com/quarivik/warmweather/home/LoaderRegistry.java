package com.quarivik.warmweather.home;

/** The registry a loader factory builds from. */
public class LoaderRegistry {
}
