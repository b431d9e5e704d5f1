/*
 * Keeps the weather videos document in the PREF_FILE prefs and refreshes it from address. fetch
 * downloads on a new thread, stores a successful non-empty body and then posts the callback to the
 * main looper. url and isEnabled read only the cached copy.
 */
package com.quarivik.warmweather.home;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The weather videos document: cached in prefs; fetched from the videos address (a setting, empty by
 * default: no fetch).
 */
public final class VideoConfig {
    public static final String PREF_FILE = "PREF_FILE_WEATHER_VIDEOS";
    public static final String PREF_KEY_DOCUMENT = "PREF_KEY_VIDEOS_DOCUMENT";
    /** The address the videos document is fetched from. */
    public static String address = "";

    private VideoConfig() {
    }

    /** Whether a videos document is cached. */
    public static boolean isEnabled() {
        return !TextUtils.isEmpty(url());
    }

    /** The cached videos document. */
    public static String url() {
        return AppStorage.Companion.getInstance(PREF_FILE).getString(PREF_KEY_DOCUMENT, null);
    }

    /** Fetches the document on a worker thread, caches it and then runs the callback on the main thread. */
    public static void fetch(Runnable callback) {
        // The address is copied before the thread starts, so a later change does not affect this
        // fetch; an empty address returns at once and the callback never runs.
        String from = address;
        if (TextUtils.isEmpty(from)) {
            return;
        }
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(from).build()).execute()) {
                String body = response.body() == null ? null : response.body().string();
                // A failed status, an empty body or an exception leaves the cached document as it
                // was and skips the callback.
                if (response.isSuccessful() && !TextUtils.isEmpty(body)) {
                    AppStorage.Companion.getInstance(PREF_FILE).putString(PREF_KEY_DOCUMENT, body);
                    main.post(callback);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, "video-fetch").start();
    }
}
