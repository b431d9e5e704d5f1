package com.quarivik.warmweather.home;

/** An indicator drawer; MeasuredSize is the size it measures. */
public abstract class BaseDrawer {
    public static class MeasuredSize {
        public int width;
        public int height;
    }
}
