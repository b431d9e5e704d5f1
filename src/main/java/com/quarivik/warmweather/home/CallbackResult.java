package com.quarivik.warmweather.home;

/** What a ResultCallback is given. */
public class CallbackResult {
}
