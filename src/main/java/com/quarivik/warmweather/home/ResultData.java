package com.quarivik.warmweather.home;

/** The result a Response2 holds. */
public class ResultData {
}
