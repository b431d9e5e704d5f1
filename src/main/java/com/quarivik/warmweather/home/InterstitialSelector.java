/*
 * Stateless static helper; its private constructor prevents instances.
 */
package com.quarivik.warmweather.home;

import com.oh.ad.core.base.OhInterstitialAd;

import java.util.List;

/** Picks the interstitial to show from the ads fetched: the SDK returns them best first. */
public final class InterstitialSelector {
    private InterstitialSelector() {
    }

    public static OhInterstitialAd select(List<OhInterstitialAd> candidates) {
        // Takes the first candidate, so the caller must pass a non-empty list: get(0) throws on an
        // empty one.
        return candidates.get(0);
    }
}
