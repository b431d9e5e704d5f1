// Stand-in for the ad SDK's in-feed ad view (com.oh.ad.core.expressad.OhExpressAdView): each
// switchAd shows a new placeholder ad, a plain view labelled "Ad", and tells the listener as the
// SDK does (first view once, a switch after that); destroy drops the ad and the listener.
package com.oh.ad.core.expressad;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oh.ad.core.base.OhExpressAd;

/**
 * Each switchAd replaces the content with a new tappable Ad label and posts onAdFirstViewed for
 * the first switch, onAdSwitched after; destroy blocks later switches and drops the listener, so
 * already posted callbacks then skip.
 */
public class OhExpressAdView extends FrameLayout {
    public final String placement;
    public String morePlacement;
    private ExpressAdViewListener listener;
    private boolean viewed;
    private boolean destroyed;

    public OhExpressAdView(Context context, String placement) {
        super(context);
        this.placement = placement;
    }

    public void setMorePlacement(String placement) {
        morePlacement = placement;
    }

    public void setExpressAdViewListener(ExpressAdViewListener adListener) {
        listener = adListener;
    }

    public void switchAd() {
        if (destroyed) {
            return;
        }
        OhExpressAd ad = new OhExpressAd();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        label.setMinHeight((int) (96 * getResources().getDisplayMetrics().density));
        label.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClicked(this, ad);
            }
        });
        removeAllViews();
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        boolean first = !viewed;
        viewed = true;
        post(() -> {
            if (listener == null) {
                return;
            }
            if (first) {
                listener.onAdFirstViewed(this, ad);
            } else {
                listener.onAdSwitched(this, ad);
            }
        });
    }

    public void destroy() {
        destroyed = true;
        listener = null;
        removeAllViews();
    }

    public interface ExpressAdViewListener {
        void onAdClicked(OhExpressAdView expressAdView, OhExpressAd expressAd);

        void onAdFirstViewed(OhExpressAdView expressAdView, OhExpressAd expressAd);

        void onAdSwitched(OhExpressAdView expressAdView, OhExpressAd expressAd);
    }
}
