package com.quarivik.warmweather.home;

/** The lock-screen listener; its screen-off call comes with plan 13-background. */
public final class LockListener {
}
