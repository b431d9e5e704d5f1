package com.quarivik.warmweather.home;

/** Listener type of NetworkUtils' unused listener list. */
public interface ScanListener {
}
