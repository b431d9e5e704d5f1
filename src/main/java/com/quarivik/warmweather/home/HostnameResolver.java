/*
 * Wraps one address string. resolve does the lookup afresh on each call and may block on the
 * network, so it belongs off the main thread.
 */
package com.quarivik.warmweather.home;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Looks up the host name of an IP address (reverse DNS); the address itself when none is found. */
public final class HostnameResolver {
    public final String ip;

    public HostnameResolver(String ip) {
        this.ip = ip;
    }

    public String resolve() throws UnknownHostException {
        return InetAddress.getByName(ip).getHostName();
    }
}
