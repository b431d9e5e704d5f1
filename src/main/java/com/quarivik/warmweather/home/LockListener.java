package com.quarivik.warmweather.home;

/** The lock-screen listener; its screen-off call comes with the background work. */
public final class LockListener {
}
