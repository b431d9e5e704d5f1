package com.quarivik.warmweather.home;

/** The request a MapProvider gives headers for. */
public class RequestInfo {
}
