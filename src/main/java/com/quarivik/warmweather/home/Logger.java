/*
 * Process-wide logger whose single instance lives in Holder.DEFAULT and is created the first time
 * Holder is used. It starts with a DefaultLogSink and level OFF. Levels compare by declaration
 * order, so DEBUG is lowest and OFF highest.
 */
package com.quarivik.warmweather.home;

public class Logger {
    public LogSink handler = new DefaultLogSink();
    public LogLevel level = LogLevel.OFF;

    public Logger() {
    }

    public static void log(String tag, String message) {
        // At DEBUG level only the default sink's presence is checked.
        if (Holder.DEFAULT.level.compareTo(LogLevel.DEBUG) <= 0 && (DefaultLogSink) Holder.DEFAULT.handler == null) {
            throw null;
        }
    }

    public enum LogLevel {
        DEBUG,
        INFO,
        ERROR,
        OFF
    }

    public static class Holder {
        public static final Logger DEFAULT = new Logger();
    }

    public interface LogSink {
    }
}
