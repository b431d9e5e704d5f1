package com.quarivik.warmweather.home;

import android.os.IInterface;

import java.util.concurrent.CountDownLatch;

/** A bound remote service and the latch that opens once it is connected. */
public class ServiceBinder {
    public IInterface service;
    public CountDownLatch connectLatch;
}
