/*
 * A mutable slot for one connection's handshake; it is null until set.
 */
package com.quarivik.warmweather.home;

import okhttp3.Handshake;

/** Holds the TLS handshake of a connection. */
public class HandshakeHolder {
    public Handshake handshake;
}
