package com.quarivik.warmweather.home;

import android.content.Context;
import android.content.ServiceConnection;

import java.util.concurrent.CountDownLatch;

public final class ServiceBinder {
    public Context context;
    public BoundService service = null;

    public ServiceCallback serviceInterface;

    public CountDownLatch connectedLatch = new CountDownLatch(1);

    public ServiceConnection connection = new BinderConnection(this);

    public final void toggleBinding(boolean bound) {
        try {
            if (bound) {
                serviceInterface.onBound(this.service);
            } else {
                serviceInterface.onUnbound();
            }
        } catch (Throwable ignored) {
        }
    }

    public final boolean isBound() {
        return service != null;
    }
}
