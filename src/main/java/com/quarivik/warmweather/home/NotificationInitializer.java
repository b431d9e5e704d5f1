/*
 * Static holder of the keep-alive settings, and no instances are made. Config groups the switches
 * and the notification maker, and config stays null until something assigns it.
 */
package com.quarivik.warmweather.home;

/**
 * The keep-alive set-up OptApplication chooses when the remote config allows it. The keep-alive
 * library it configures is not part of this build, so the config
 * is only kept here.
 */
public final class NotificationInitializer {
    public static Config config;

    private NotificationInitializer() {
    }

    public static final class Config {
        public boolean keepAliveEnabled;
        public boolean daemonEnabled;
        public boolean backgroundThreadEnabled;
        public NotificationCreator notificationCreator;
    }
}
