// Stand-in for the maker's ad SDK entry point (com.oh.ad.core.OhAds): not fetchable, so this one
// records its set-up and the current activity; the placeholder ads report through config.analytics.
package com.oh.ad.core;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

/**
 * Static fields hold the application context, config and current activity; report forwards events
 * to config.analytics, doing nothing before init or without a reporter.
 */
public final class OhAds {
    public static final OhAds INSTANCE = new OhAds();

    public static Context context;
    public static Config config;
    public static Activity activity;

    private OhAds() {
    }

    public void init(Context appContext, Config adsConfig) {
        context = appContext.getApplicationContext();
        config = adsConfig;
    }

    public static void setActivity(Activity current) {
        activity = current;
    }

    /** Reports an ad event to the app's reporter, if the app gave one. */
    public static void report(String event, Map<String, String> params) {
        if (config != null && config.analytics != null) {
            config.analytics.logEvent(event, params);
        }
    }

    /** The app's receiver of the SDK's own ad events. */
    public interface AdEventReporter {
        void logEvent(String event, Map<String, String> params);
    }

    public static final class Config {
        public boolean debug;
        public AdEventReporter analytics;

        public Config(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
