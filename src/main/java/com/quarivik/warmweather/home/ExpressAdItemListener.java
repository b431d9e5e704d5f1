/*
 * Listens to an ad card's ad view, and on first view or on a switch re-sets the bottom offset and
 * line. Each is shown only when the item asks for it and the view holds more than one child;
 * clicks are ignored. The listener keeps the item and binding it was built with, so each bound
 * card needs its own.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import com.oh.ad.core.base.OhExpressAd;
import com.oh.ad.core.expressad.OhExpressAdView;

/** An ad card's ad events: when an ad shows or switches, the bottom offset and line follow bind's rule again. */
public final class ExpressAdItemListener implements OhExpressAdView.ExpressAdViewListener {
    public final ExpressAdItem item;
    public final LayoutExpressCardItemBinding binding;

    public ExpressAdItemListener(ExpressAdItem item, LayoutExpressCardItemBinding binding) {
        this.item = item;
        this.binding = binding;
    }

    @Override
    public void onAdClicked(OhExpressAdView expressAdView, OhExpressAd expressAd) {
    }

    @Override
    public void onAdFirstViewed(OhExpressAdView expressAdView, OhExpressAd expressAd) {
        update(expressAdView);
    }

    @Override
    public void onAdSwitched(OhExpressAdView expressAdView, OhExpressAd expressAd) {
        update(expressAdView);
    }

    private void update(OhExpressAdView expressAdView) {
        // For example, with showBottomLine true but only one child, the line stays GONE.
        boolean more = expressAdView.getChildCount() > 1;
        binding.adBottomOffset.setVisibility(item.showBottomOffset && more ? View.VISIBLE : View.GONE);
        binding.adBottomLine.setVisibility(item.showBottomLine && more ? View.VISIBLE : View.GONE);
    }
}
