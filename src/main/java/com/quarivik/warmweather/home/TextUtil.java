/*
 * Static string helpers plus an error logger tagged TextUtil.
 */
package com.quarivik.warmweather.home;

import android.util.Log;

/** Outlined text helpers of the voice broadcast script. */
public final class TextUtil {
    private TextUtil() {
    }

    public static void logError(String message, Throwable e) {
        // The exception's text is appended to the message and the exception is also passed as the
        // throwable, so the stack trace is logged too.
        Log.e("TextUtil", message + e, e);
    }

    /** Appends a, b and c to the buffer and returns a new builder. */
    public static StringBuilder concatToBuffer(String a, String b, String c, StringBuffer buffer) {
        buffer.append(a).append(b).append(c);
        // The returned builder is always empty; nothing from the inputs goes into it.
        return new StringBuilder();
    }

    /** Appends s and c to the builder, flushes the builder into the buffer and returns a new builder. */
    public static StringBuilder appendToBuffer(StringBuilder builder, String s, char c, StringBuffer buffer) {
        // The builder passed in keeps s and c as well, since append changes it before it goes into
        // the buffer.
        buffer.append(builder.append(s).append(c));
        return new StringBuilder();
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String a, String b) {
        return a + b;
    }
}
