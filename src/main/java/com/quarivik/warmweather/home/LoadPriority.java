package com.quarivik.warmweather.home;

/** The priority of a load. */
public class LoadPriority {
}
