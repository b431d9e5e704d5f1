/*
 * Always answers the fixed string "default"; nothing here reads a build value.
 */
package com.quarivik.warmweather.home;

/** The release channel. */
public final class ChannelInfo {
    public static String channel() {
        return "default";
    }
}
