/*
 * Singleton that keeps OAID reply state in static fields and reports OAID as unsupported.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.os.Handler;

/** The vendor's OAID helper: a reply handler and the id it answered; no vendor service is here, so it supports nothing. */
public final class OaidHelper {
    public static final Object lock = new Object();
    public static String cachedOaid;
    public static String pendingOaid;
    public static Handler handler;
    private static OaidHelper instance;

    private OaidHelper() {
    }

    /**
     * Creates the one instance lazily. The method is synchronized on the class, so concurrent
     * first calls share it. The context is not kept.
     */
    public static synchronized OaidHelper getInstance(Context context) {
        if (instance == null) {
            instance = new OaidHelper();
        }
        return instance;
    }

    /**
     * Always false.
     */
    public boolean isSupported() {
        return false;
    }
}
