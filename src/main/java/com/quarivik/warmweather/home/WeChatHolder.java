/*
 * Holds the shared WeChat API in a static field that stays null until something assigns it.
 */
package com.quarivik.warmweather.home;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/** The app's WeChat API, registered by OptApplication when the config names an app id. */
public final class WeChatHolder {
    public static IWXAPI api;

    private WeChatHolder() {
    }
}
