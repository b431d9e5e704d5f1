/*
 * Creates an account named after the app and adds it to the AccountManager with no password. It
 * then turns on automatic sync of the weather data authority for that account and schedules a
 * periodic sync every 3600 seconds, one hour, with no extras. init reads BaseApplication.context,
 * so that must be set before init runs.
 */
package com.quarivik.warmweather.home;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.os.Bundle;

import com.oh.app.R;

/** The keep-alive block's delayed set-up: the app's sync account and its hourly sync. */
public final class DelayedInitializer {
    public static final DelayedInitializer INSTANCE = new DelayedInitializer();

    private DelayedInitializer() {
    }

    public void init() {
        Account account = new Account(BaseApplication.context.getString(R.string.app_name), "com.oh.app.account");
        AccountManager.get(BaseApplication.context).addAccountExplicitly(account, null, null);
        ContentResolver.setSyncAutomatically(account, "com.oh.app.weather_data", true);
        ContentResolver.addPeriodicSync(account, "com.oh.app.weather_data", new Bundle(), 3600L);
    }
}
