package com.quarivik.warmweather.home;

/** One response header. */
public class Header {
}
