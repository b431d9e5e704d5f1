// Stand-in for the ad SDK's express ad (com.oh.ad.core.base.OhExpressAd): one placeholder ad that
// an OhExpressAdView shows and hands to its listener.
package com.oh.ad.core.base;

/**
 * An empty marker object for one shown ad.
 */
public class OhExpressAd {
}
