// Stand-in for the ad SDK's interstitial (com.oh.ad.core.base.OhInterstitialAd): a placeholder ad,
// a plain full-screen dialog labelled "Ad" with a close button, that calls the app's listener as
// the SDK does (displayed, clicked, closed, display failed).
package com.oh.ad.core.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oh.ad.core.OhAds;

import java.util.Collections;

/**
 * show opens a full-screen dialog labelled Ad and calls onAdDisplayed, or onAdDisplayFailed when
 * released or the activity is missing or finishing; tapping the dialog reports a click and
 * dismissing it reports closing. Displays and clicks also go to OhAds.report with the placement.
 * release drops the listener and dismisses an open dialog without firing onAdClosed.
 */
public class OhInterstitialAd {
    public final String placement;
    public OhInterstitialAdListener listener;
    public Dialog dialog;
    public boolean released;

    public OhInterstitialAd(String placement) {
        this.placement = placement;
    }

    public void setInterstitialAdListener(OhInterstitialAdListener adListener) {
        listener = adListener;
    }

    public void show(Activity activity) {
        if (released || activity == null || activity.isFinishing()) {
            performAdDisplayFailed(new OhAdError(12004, "no activity to show in"));
            return;
        }
        dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout root = new FrameLayout(activity);
        root.setBackgroundColor(Color.DKGRAY);
        root.setMinimumWidth(activity.getResources().getDisplayMetrics().widthPixels);
        root.setMinimumHeight(activity.getResources().getDisplayMetrics().heightPixels);
        TextView label = new TextView(activity);
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        root.setOnClickListener(v -> performAdClicked());
        root.addView(label, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setOnDismissListener(d -> performAdClosed());
        dialog.show();
        performAdDisplayed();
    }

    public void release() {
        released = true;
        listener = null;
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
    }

    protected void performAdDisplayed() {
        OhAds.report("ad_viewed", Collections.singletonMap("placement", placement));
        if (listener != null) {
            listener.onAdDisplayed(this);
        }
    }

    protected void performAdClicked() {
        OhAds.report("ad_clicked", Collections.singletonMap("placement", placement));
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    protected void performAdClosed() {
        if (listener != null) {
            listener.onAdClosed(this);
        }
    }

    protected void performAdDisplayFailed(OhAdError error) {
        if (listener != null) {
            listener.onAdDisplayFailed(this, error);
        }
    }

    public interface OhInterstitialAdListener {
        void onAdDisplayed(OhInterstitialAd ad);

        void onAdClicked(OhInterstitialAd ad);

        void onAdClosed(OhInterstitialAd ad);

        void onAdDisplayFailed(OhInterstitialAd ad, OhAdError error);
    }
}
