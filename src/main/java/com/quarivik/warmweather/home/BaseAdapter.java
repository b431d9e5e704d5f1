package com.quarivik.warmweather.home;

/** An adapter of rows held by VH. */
public interface BaseAdapter<VH> {
}
