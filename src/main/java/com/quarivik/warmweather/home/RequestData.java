package com.quarivik.warmweather.home;

/** The request a Response2 answers. */
public class RequestData {
}
