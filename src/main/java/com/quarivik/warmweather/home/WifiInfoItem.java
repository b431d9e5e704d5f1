/*
 * An immutable value holder: the four strings are set once in the constructor and read directly,
 * with no null or format checks.
 */
package com.quarivik.warmweather.home;

/** A device found on the Wi-Fi network: its address, MAC, the MAC's vendor and its host name. */
public final class WifiInfoItem {
    public final String ip;
    public final String mac;
    public final String vendor;
    public final String hostName;

    public WifiInfoItem(String ip, String mac, String vendor, String hostName) {
        this.ip = ip;
        this.mac = mac;
        this.vendor = vendor;
        this.hostName = hostName;
    }
}
