package com.quarivik.warmweather.home;

/** The IdCallback OaidProvider reports to. */
public interface IdResultCallback extends IdCallback {
}
