/*
 * Plain mutable fields describing one pooled connection. route leads through Address to the target
 * HttpUrl, and transmitters holds references to the calls using it.
 */
package com.quarivik.warmweather.home;

import java.lang.ref.Reference;
import java.net.Socket;
import java.util.List;

import okhttp3.HttpUrl;

/** A pooled connection: its socket, route, the calls using it and when it went idle. */
public class RealConnection {
    public long idleAtNanos;
    public Socket socket;
    public List<Reference<Transmitter>> transmitters;
    public boolean noNewExchanges;
    public Route route;

    public static class Route {
        public Address address;
    }

    public static class Address {
        public HttpUrl url;
    }
}
