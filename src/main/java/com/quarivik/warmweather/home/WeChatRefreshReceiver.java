/*
 * Re-registers the app id captured at construction with the shared WeChat API on each broadcast,
 * and does nothing while WeChatHolder.api is still null.
 */
package com.quarivik.warmweather.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** WeChat asks apps to register again (ACTION_REFRESH_WXAPP): registers the app id once more. */
public final class WeChatRefreshReceiver extends BroadcastReceiver {
    public final String appId;

    public WeChatRefreshReceiver(String appId) {
        this.appId = appId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (WeChatHolder.api != null) {
            WeChatHolder.api.registerApp(appId);
        }
    }
}
