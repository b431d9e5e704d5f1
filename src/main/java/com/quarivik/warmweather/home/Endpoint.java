package com.quarivik.warmweather.home;

/** The address a response came from. */
public class Endpoint {
}
