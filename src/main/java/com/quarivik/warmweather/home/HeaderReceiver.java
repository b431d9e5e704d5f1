/*
 * EMPTY is one shared instance; Simple is a separate final implementation.
 */
package com.quarivik.warmweather.home;

/** Takes the headers a response sets; EMPTY takes none. */
public interface HeaderReceiver {
    HeaderReceiver EMPTY = new HeaderReceiver() {
    };

    final class Simple implements HeaderReceiver {
    }
}
