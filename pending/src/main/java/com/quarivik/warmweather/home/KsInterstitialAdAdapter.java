package com.quarivik.warmweather.home;

import android.app.Activity;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.oh.ad.core.base.OhAdError;
import com.oh.ad.core.base.OhInterstitialAd;
import com.oh.ad.ksadapter.R;

// Interstitial adapter wrapping KS full-screen ad callbacks.
public final class KsInterstitialAdAdapter extends OhInterstitialAd {
    public final KsFullScreenVideoAd ksAd;

    // Binds the vendor config and KS full-screen ad object into one adapter.
    public KsInterstitialAdAdapter(VendorConfig vendorConfig, KsFullScreenVideoAd ksFullScreenVideoAd) {
        // The listener is set here, before show can run, so no callback is missed. Each callback
        // is wrapped in an action and passed to CallbackDispatcher instead of calling the base
        // class directly.
        super(vendorConfig);
        this.ksAd = ksFullScreenVideoAd;
        ksFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new KsFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdClicked() {
                CallbackDispatcher.dispatch(new ClickAction());
            }

            @Override
            public void onPageDismiss() {
                CallbackDispatcher.dispatch(new DismissAction());
            }

            // Skipping, a video error and page dismissal all map to the close callback.
            @Override
            public void onSkippedVideo() {
                CallbackDispatcher.dispatch(new SkipAction());
            }

            @Override
            public void onVideoPlayEnd() {
            }

            @Override
            public void onVideoPlayError(int code, int extra) {
                CallbackDispatcher.dispatch(new VideoErrorAction());
            }

            // The ad is reported as displayed when playback starts, not when show is called.
            @Override
            public void onVideoPlayStart() {
                CallbackDispatcher.dispatch(new PlayStartAction());
            }
        });
    }

    /**
     * Static entry points let the inner action classes invoke the base-class perform methods.
     */
    public static final void dispatchClick(KsInterstitialAdAdapter adapter) {
        adapter.performAdClicked();
    }

    public static final void dispatchClose(KsInterstitialAdAdapter adapter) {
        adapter.performAdClosed();
    }

    public static final void dispatchDisplayed(KsInterstitialAdAdapter adapter) {
        adapter.performAdDisplayed();
    }

    @Override
    public void releaseImpl() {
    }

    @Override
    public void show(Activity activity) {
        // Falls back to AdsManager.currentActivity when no activity is given. The fade transition
        // is applied only to an explicitly passed activity.
        try {
            KsFullScreenVideoAd ad = this.ksAd;
            Activity hostActivity;
            if (activity != null) {
                hostActivity = activity;
            } else {
                hostActivity = AdsManager.currentActivity;
            }

            ad.showFullScreenVideoAd(hostActivity, null);
            if (activity != null) {
                activity.overridePendingTransition(R.anim.ohad_fade_in, R.anim.ohad_fade_out);
            }
        } catch (Throwable e) {
            this.performAdDisplayFailed(OhAdError.Companion.a(12004));
        }

    }

    final class ClickAction extends FunctionBase implements iz1<UnitValue> {
        ClickAction() {
            super(0);
        }

        @Override
        public UnitValue invoke() {
            KsInterstitialAdAdapter.dispatchClick(KsInterstitialAdAdapter.this);
            return UnitValue.INSTANCE;
        }
    }

    final class DismissAction extends FunctionBase implements iz1<UnitValue> {
        DismissAction() {
            super(0);
        }

        @Override
        public UnitValue invoke() {
            KsInterstitialAdAdapter.dispatchClose(KsInterstitialAdAdapter.this);
            return UnitValue.INSTANCE;
        }
    }

    final class PlayStartAction extends FunctionBase implements iz1<UnitValue> {
        PlayStartAction() {
            super(0);
        }

        @Override
        public UnitValue invoke() {
            KsInterstitialAdAdapter.dispatchDisplayed(KsInterstitialAdAdapter.this);
            return UnitValue.INSTANCE;
        }
    }

    final class SkipAction extends FunctionBase implements iz1<UnitValue> {
        SkipAction() {
            super(0);
        }

        @Override
        public UnitValue invoke() {
            KsInterstitialAdAdapter.dispatchClose(KsInterstitialAdAdapter.this);
            return UnitValue.INSTANCE;
        }
    }

    final class VideoErrorAction extends FunctionBase implements iz1<UnitValue> {
        VideoErrorAction() {
            super(0);
        }

        @Override
        public UnitValue invoke() {
            KsInterstitialAdAdapter.dispatchClose(KsInterstitialAdAdapter.this);
            return UnitValue.INSTANCE;
        }
    }
}
