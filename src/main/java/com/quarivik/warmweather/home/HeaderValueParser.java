/*
 * parseAll ignores its endpoint and headers and always returns an empty immutable list.
 */
package com.quarivik.warmweather.home;

import java.util.Collections;
import java.util.List;

/** Parses the header values a response sets for an endpoint. */
public final class HeaderValueParser {
    private HeaderValueParser() {
    }

    public static List<Object> parseAll(Endpoint endpoint, HeaderValues headers) {
        return Collections.emptyList();
    }
}
