package com.quarivik.warmweather.home;

/** The state a ScreenController reports. */
public class ScreenState {
}
