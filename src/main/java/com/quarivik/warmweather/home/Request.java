package com.quarivik.warmweather.home;

/** A queued request. */
public class Request<T> {
}
