package com.quarivik.warmweather.home;

/** The sink a Logger starts with. */
public class DefaultLogSink implements Logger.LogSink {
}
