// Stand-in for the ad SDK's interstitial manager (com.oh.ad.core.interstitialad): keeps preloaded
// placeholder ads per placement and fills every request, preloaded ones first.
package com.oh.ad.core.interstitialad;

import com.oh.ad.core.base.OhInterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class OhInterstitialAdManager {
    private static final Map<String, List<OhInterstitialAd>> pool = new HashMap<>();

    private OhInterstitialAdManager() {
    }

    public static synchronized void preload(String placement, int count) {
        List<OhInterstitialAd> ads = poolOf(placement);
        while (ads.size() < count) {
            ads.add(new OhInterstitialAd(placement));
        }
    }

    public static synchronized List<OhInterstitialAd> fetch(String placement, int count) {
        List<OhInterstitialAd> ads = poolOf(placement);
        List<OhInterstitialAd> result = new ArrayList<>();
        while (result.size() < count) {
            result.add(ads.isEmpty() ? new OhInterstitialAd(placement) : ads.remove(0));
        }
        return result;
    }

    public static OhInterstitialAdLoader createLoaderWithPlacement(String placement) {
        return new OhInterstitialAdLoader(placement);
    }

    private static List<OhInterstitialAd> poolOf(String placement) {
        List<OhInterstitialAd> ads = pool.get(placement);
        if (ads == null) {
            ads = new ArrayList<>();
            pool.put(placement, ads);
        }
        return ads;
    }
}
