/*
 * Receives the loader's ads, picks one with InterstitialSelector, stores it on MainActivity and
 * shows it at once.
 */
package com.quarivik.warmweather.home;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.core.interstitialad.OhInterstitialAdLoader;
import com.oh.app.main.MainActivity;

import java.util.List;

/** Loads the home interstitial for MainActivity: keeps the ad received and shows it unless the activity is going. */
public final class InterstitialLoadCallback implements OhInterstitialAdLoader.OhInterstitialAdLoadListener {
    private final MainActivity activity;

    public InterstitialLoadCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReceived(OhInterstitialAdLoader loader, List<OhInterstitialAd> ads) {
        // No ads, or an activity already finishing, ends here without storing or showing anything.
        if (ads == null || ads.isEmpty() || activity.isFinishing()) {
            return;
        }
        activity.setHomeInterstitialAd(InterstitialSelector.select(ads));
        // Shown through the activity's getter, so it is the ad just stored.
        activity.getHomeInterstitialAd().show(activity);
    }

    @Override
    public void onAdFinished(OhInterstitialAdLoader loader, OhAdError error) {
    }
}
