// Stand-in for the ad SDK's interstitial loader (com.oh.ad.core.interstitialad): fills every
// request with placeholder ads and answers the app's load listener on the main thread, as the SDK.
package com.oh.ad.core.interstitialad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;

import java.util.List;

public final class OhInterstitialAdLoader {
    public final String placement;

    OhInterstitialAdLoader(String placement) {
        this.placement = placement;
    }

    public void load(int count, Activity activity, OhInterstitialAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdReceived(this, OhInterstitialAdManager.fetch(placement, count));
            listener.onAdFinished(this, null);
        });
    }

    public interface OhInterstitialAdLoadListener {
        void onAdReceived(OhInterstitialAdLoader loader, List<OhInterstitialAd> ads);

        /** Called last; error is null when the request was filled. */
        void onAdFinished(OhInterstitialAdLoader loader, OhAdError error);
    }
}
