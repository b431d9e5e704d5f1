package com.quarivik.warmweather.home;

/** A response's header values. */
public class HeaderValues {
}
