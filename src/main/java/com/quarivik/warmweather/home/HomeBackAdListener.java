/*
 * Bridges the interstitial SDK's callbacks to MainActivity and an AdAnalytics kept in a
 * ValueHolder. Both the close path and the display-failure path end in the same finish(), so the
 * user leaves whether or not the ad could be shown.
 */
package com.quarivik.warmweather.home;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.app.ads.AdAnalytics;
import com.oh.app.main.MainActivity;

/** The quit interstitial's listener: counts views and clicks; when the ad closes or fails, the app quits. */
public final class HomeBackAdListener implements OhInterstitialAd.OhInterstitialAdListener {
    private final MainActivity activity;
    /**
     * Read through the holder on every callback, so an AdAnalytics put into it after this listener
     * is built is the one that records.
     */
    private final ValueHolder<AdAnalytics> analytics;

    public HomeBackAdListener(MainActivity activity, ValueHolder<AdAnalytics> analytics) {
        this.activity = activity;
        this.analytics = analytics;
    }

    @Override
    public void onAdDisplayed(OhInterstitialAd ad) {
        analytics.value.recordView();
    }

    @Override
    public void onAdClicked(OhInterstitialAd ad) {
        analytics.value.recordClick();
    }

    @Override
    public void onAdClosed(OhInterstitialAd ad) {
        activity.finish();
    }

    @Override
    public void onAdDisplayFailed(OhInterstitialAd ad, OhAdError error) {
        activity.finish();
    }
}
