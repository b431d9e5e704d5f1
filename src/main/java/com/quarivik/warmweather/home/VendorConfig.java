/*
 * Carries one ad item's settings. The constructor sets only vendorName and adId, and every other
 * field keeps its Java default (false, 0, 0f or null) until something assigns it.
 */
package com.quarivik.warmweather.home;

import java.util.HashMap;

/** One ad item of a placement as the remote config sets it; configCache holds them by placement_itemId. */
public class VendorConfig {
    /**
     * A shared static map keyed by placement and item id; a second put under the same key replaces
     * the earlier item.
     */
    public static HashMap<String, VendorConfig> configCache = new HashMap<>();
    /**
     * vendorName and adId are final and set once, so an item's identity cannot change after
     * construction; the other fields may be changed in place.
     */
    public final String vendorName;
    public final String adId;
    public String placement;
    public String renderType;
    public boolean enabled;
    public boolean nonVideoView;
    public int primaryViewWidth;
    public int primaryViewHeight;
    public int splashAreaWidth;
    public int splashAreaHeight;
    public float areaWidth;
    public float areaHeight;
    public String backgroundColor;
    public String titleColor;
    public String brandFontColor;
    public boolean mute;
    public String rewardName;
    public int rewardAmount;
    public boolean allClickable;
    public boolean titleClickable;
    public boolean bodyClickable;
    public boolean iconClickable;
    public boolean imageClickable;
    public boolean callToActionClickable;
    public int loadTimeout;
    public int expiredTimeSecond;
    public int countDaily;
    public int countHourly;
    public int intervalSecond;
    public float requestRatio;

    public VendorConfig(String vendorName, String adId, Object extras) {
        this.vendorName = vendorName;
        this.adId = adId;
    }
}
