/*
 * Only isLimited, getOaid and release must be written. The optional methods default to
 * unsupported, unavailable and doing nothing, so a provider that overrides none of them never
 * calls back.
 */
package com.quarivik.warmweather.home;

/** Supplies a device's advertising id (OAID); each provider overrides the parts it has. */
public interface IdProvider {
    boolean isLimited();

    String getOaid();

    void release();

    default boolean isSupported() {
        return false;
    }

    default boolean isServiceAvailable() {
        return false;
    }

    default void initialize(IdCallback callback) {
    }

    default void fetchAsync(IdCallback callback) {
    }
}
