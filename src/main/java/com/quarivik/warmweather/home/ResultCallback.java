/*
 * Single-method callback that hands a CallbackResult to onResult.
 */
package com.quarivik.warmweather.home;

public interface ResultCallback {
    void onResult(CallbackResult response);
}
