/*
 * Passes the provider back so the receiver can read its OAID.
 */
package com.quarivik.warmweather.home;

/** Told whether an id was read, and by which provider. */
public interface IdCallback {
    void onResult(boolean success, IdProvider provider);
}
