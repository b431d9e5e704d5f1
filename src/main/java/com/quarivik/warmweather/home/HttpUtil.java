/*
 * Helpers for reading HTTP responses and header text. They decide whether a response carries a
 * body, read its declared Content-Length, parse a clamped non-negative seconds value, and scan for
 * delimiter characters. hasBody calls contentLength, and both read headers from the HttpResponse
 * passed in.
 */
package com.quarivik.warmweather.home;

import java.util.regex.Pattern;

public final class HttpUtil {
    static {
        Pattern.compile(" +([^ \"=]*)=(:?\"([^\"]*)\"|([^ \"=]*)) *(:?,|$)");
    }

    public static boolean hasBody(HttpResponse response) {
        // A HEAD response is treated as bodiless, whatever its headers claim.
        if (response.request.method.equals("HEAD")) {
            return false;
        }
        int responseCode = response.code;
        // Statuses 1xx, 204 and 304 count as having a body only with a Content-Length or chunked
        // transfer. For example, 200 returns true at once, and 304 with neither header returns
        // false.
        if (((responseCode < 100 || responseCode >= 200) && responseCode != 204 && responseCode != 304) || contentLength(response) != -1) {
            return true;
        }
        if ("chunked".equalsIgnoreCase(response.headers.get("Transfer-Encoding"))) {
            return true;
        }
        return false;
    }

    public static long contentLength(HttpResponse response) {
        String value = response.headers.get("Content-Length");
        if (value != null) {
            try {
                // A missing or unparseable header yields -1, the same as a header whose value is
                // -1.
                return Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    public static int parseSeconds(String value, int defaultValue) {
        try {
            long parseLong = Long.parseLong(value);
            // Clamps to 0 through Integer.MAX_VALUE: "3000000000" gives Integer.MAX_VALUE, "-5"
            // gives 0, and "abc" or null gives defaultValue.
            if (parseLong > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            if (parseLong < 0) {
                return 0;
            }
            return (int) parseLong;
        } catch (NumberFormatException ignored) {
            return defaultValue;
        }
    }

    public static void validateCache(HeaderReceiver receiver, Endpoint endpoint, HeaderValues headers) {
        if (receiver != HeaderReceiver.EMPTY && !HeaderValueParser.parseAll(endpoint, headers).isEmpty()) {
            // Only the simple receiver is expected here; the cast fails for any other.
            if ((HeaderReceiver.Simple) receiver == null) {
                throw null;
            }
        }
    }

    /**
     * Returns the index of the first character at or after pos that appears in characters, or
     * input.length() if none does.
     */
    public static int skipUntil(String input, int pos, String characters) {
        while (pos < input.length() && characters.indexOf(input.charAt(pos)) == -1) {
            pos++;
        }
        return pos;
    }
}
