/*
 * Holds a starter function and, once the service is ready, passes the service to it; the
 * function's return value is dropped.
 */
package com.quarivik.warmweather.home;

/** Starts a waiting scan once the scan service is connected. */
public final class ServiceReadyHandler {
    public final Transformer starter;

    public ServiceReadyHandler(Transformer starter) {
        this.starter = starter;
    }

    public final void onServiceReady(CleanServiceApi service) {
        this.starter.invoke(service);
    }
}
