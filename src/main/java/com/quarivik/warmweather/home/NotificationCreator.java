package com.quarivik.warmweather.home;

/** Maker of the keep-alive notification; the keep-alive library is not built (plan 13-background). */
public final class NotificationCreator {
}
