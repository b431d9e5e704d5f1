package com.quarivik.warmweather.home;

/** Maker of the keep-alive notification; the keep-alive library is not built here. */
public final class NotificationCreator {
}
