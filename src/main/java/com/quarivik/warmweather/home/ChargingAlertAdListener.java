/*
 * Receives events from an express ad view in the charging alert. Each event logs a named analytics
 * event, and clicks and switches are also recorded on the given AdAnalytics.
 */
package com.quarivik.warmweather.home;

import android.graphics.Color;
import android.view.View;
import android.view.ViewParent;

import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.ads.AdAnalytics;

public final class ChargingAlertAdListener implements OhExpressAdView.ExpressAdViewListener {
  public final AdAnalytics analytics;

  @Override
  public void onAdClicked(OhExpressAdView expressAdView, OhExpressAd expressAd) {
    Analytics.logEvent("chargingreport_ad_clicked", null);
    // A click is both logged by name and recorded through the AdAnalytics passed to the
    // constructor.
    this.analytics.recordClick();
  }

  @Override
  public void onAdFirstViewed(OhExpressAdView expressAdView, OhExpressAd expressAd) {
    ViewParent parent = expressAdView.getParent();
    // The parent is recolored only when it is a View. A null or non-View parent is left alone.
    if (parent instanceof View) {
      ((View) parent).setBackgroundColor(Color.WHITE);
    }

    Analytics.logEvent("ad_chargingalert_viewed", null);
  }

  @Override
  public void onAdSwitched(OhExpressAdView expressAdView, OhExpressAd expressAd) {
    Analytics.logEvent("ad_chargingalert_switched", null);
    // A view is recorded through AdAnalytics here, on a switch. The first-viewed callback only
    // logs an event.
    this.analytics.recordView();
  }

  public ChargingAlertAdListener(AdAnalytics analytics) {
    this.analytics = analytics;
  }
}
