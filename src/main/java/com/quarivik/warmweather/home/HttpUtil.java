package com.quarivik.warmweather.home;

import java.util.regex.Pattern;

public final class HttpUtil {
    static {
        Pattern.compile(" +([^ \"=]*)=(:?\"([^\"]*)\"|([^ \"=]*)) *(:?,|$)");
    }

    /**
     * HEAD never has a body. Statuses 1xx, 204 and 304 count as bodyless unless Content-Length
     * parses or the transfer encoding is chunked.
     */
    public static boolean hasBody(HttpResponse response) {
        if (response.request.method.equals("HEAD")) {
            return false;
        }
        int i = response.code;
        if (((i < 100 || i >= 200) && i != 204 && i != 304) || contentLength(response) != -1) {
            return true;
        }
        if ("chunked".equalsIgnoreCase(response.headers.get("Transfer-Encoding"))) {
            return true;
        }
        return false;
    }

    /**
     * Returns -1 when the header is absent or is not a valid long. A negative number is returned
     * as parsed.
     */
    public static long contentLength(HttpResponse response) {
        String value = response.headers.get("Content-Length");
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException ignored) {
            }
        }
        return -1;
    }

    /**
     * Clamps to 0..Integer.MAX_VALUE and returns the default for non-numeric text. For example,
     * "-5" gives 0 and "3000000000" gives 2147483647.
     */
    public static int parseSeconds(String str, int i) {
        try {
            long parseLong = Long.parseLong(str);
            if (parseLong > 2147483647L) {
                return Integer.MAX_VALUE;
            }
            if (parseLong < 0) {
                return 0;
            }
            return (int) parseLong;
        } catch (NumberFormatException ignored) {
            return i;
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
     * Returns the index of the first character at or after i that appears in str2, or str.length()
     * if none does.
     */
    public static int skipUntil(String str, int i, String str2) {
        while (i < str.length() && str2.indexOf(str.charAt(i)) == -1) {
            i++;
        }
        return i;
    }
}
