/*
 * Callback for messages tagged by source, with a second form that also carries an integer code.
 */
package com.quarivik.warmweather.home;

import androidx.annotation.Nullable;

public interface OnMessageListener {

    void onMessage(@Nullable String tag, @Nullable String message);

    void onMessageCode(@Nullable String tag, @Nullable String message, int code);
}
