/*
 * Turns the remote ad config tree into a LoadStrategy per placement, parsing it on first request
 * and serving later calls from a static map. loadPlacementConfig reads the groups under
 * load_config. Each group lists vendor ids in aditem_list, and each id resolves to a VendorConfig:
 * first from VendorConfig.configCache, otherwise by parsing aditems_info for that id and caching
 * the result. Groups with no usable vendor are dropped, and a placement left with no groups yields
 * null. A listener registered in the static initializer empties the placement map when the config
 * changes, so the next call reparses.
 */
package com.quarivik.warmweather.home;

import com.oh.ad.core.config.OhAdConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Loads and caches placement configuration entries for ad groups.
// Configuration is parsed from map data and stored per placement.
public final class PlacementConfigLoader {
    /**
     * Single entry point; the class keeps no instance state, only the static cache below.
     */
    public static final PlacementConfigLoader INSTANCE = new PlacementConfigLoader();
    /**
     * Maps a placement name to its parsed strategy. Only non-null strategies are stored, so a
     * placement with missing or empty config is parsed again on every call.
     */
    public static HashMap<String, LoadStrategy> placementCache = new HashMap<>();

    static {
        // Registered once, when the class is first initialised, so the reset covers every later
        // change of the remote config.
        OhAdConfig.OhConfigChangedListener listener = new OhAdConfig.OhConfigChangedListener() {
            @Override
            public void onConfigChanged() {
                // Swaps in a fresh map rather than clearing the old one, so a call that already
                // captured the previous map keeps reading it. Only the placement map is replaced
                // here, not VendorConfig.configCache.
                PlacementConfigLoader.placementCache = new HashMap<>();
            }
        };
        OhAdConfig.INSTANCE.addConfigChangedListener(listener);
    }

    /**
     * Returns the cached strategy for the placement or builds one; returns null when no usable
     * group can be built.
     */
    public final LoadStrategy loadPlacementConfig(String placement) {
        HashMap<String, LoadStrategy> cache = placementCache;
        // A cache hit returns at once, without looking at the current remote config.
        LoadStrategy cachedConfig = cache != null ? cache.get(placement) : null;
        if (cachedConfig != null) {
            return cachedConfig;
        }

        LoadStrategy newConfig = null;
        // A missing or empty load_config map skips all parsing, and the method ends up returning
        // null.
        Map placementRoot = OhAdConfig.INSTANCE.optMap(null, new String[]{"data", "placement_config", placement, "load_config"});
        if (placementRoot != null && !placementRoot.isEmpty()) {
            // groups must be a non-empty list. Items in it that are not maps are skipped one at a
            // time.
            List<Object> groups = MapUtils.optList(placementRoot, null, new String[]{"groups"});
            if (groups != null && !groups.isEmpty()) {
                ArrayList<LoadStrategy.Group> groupConfigs = new ArrayList<>();
                for (Object groupItem : groups) {
                    if (groupItem != null && (groupItem instanceof Map)) {
                        Map groupMap = (Map) groupItem;
                        List<Object> vendorIds = MapUtils.optList(groupMap, null, new String[]{"aditem_list"});
                        if (vendorIds != null && !vendorIds.isEmpty()) {
                            ArrayList<VendorConfig> vendorConfigs = new ArrayList<>();
                            for (Object vendorIdItem : vendorIds) {
                                String logMessage = "strategyConfigParser(), adItemId = " + vendorIdItem;
                                // Null ids, non-string ids and empty ids are skipped.
                                if (vendorIdItem != null && (vendorIdItem instanceof String)
                                        && ((String) vendorIdItem).length() != 0) {
                                    String vendorId = (String) vendorIdItem;
                                    HashMap vendorCache = VendorConfig.configCache;
                                    VendorConfig vendorConfig = vendorCache != null
                                            ? (VendorConfig) vendorCache.get(placement + "_" + vendorId) : null;
                                    if (vendorConfig == null) {
                                        // On a cache miss, the vendor is parsed from aditems_info
                                        // for this id; if that map is absent, the id is dropped.
                                        Map itemInfo = OhAdConfig.INSTANCE.optMap(null, new String[]{"data", "placement_config", placement, "aditems_info", vendorId});
                                        if (itemInfo != null) {
                                            String vendorName = MapUtils.optString(itemInfo, null, new String[]{"vendor_name"});
                                            String adId;
                                            // Both vendor_name and adapter_params.id must be
                                            // non-empty. Otherwise vendorConfig stays null, and
                                            // the id is neither cached nor added to the group.
                                            if (vendorName != null && vendorName.length() != 0
                                                    && (adId = MapUtils.optString(itemInfo, null, new String[]{"aditem_config", "adapter_params", "id"})) != null
                                                    && adId.length() != 0) {
                                                vendorConfig = new VendorConfig(vendorName, adId, null);
                                                vendorConfig.placement = placement;
                                                String renderType = "express";
                                                // Falls back to express both when render_type is
                                                // absent and when the lookup returns null.
                                                String configuredRenderType = MapUtils.optString(itemInfo, "express", new String[]{"render_type"});
                                                if (configuredRenderType != null) {
                                                    renderType = configuredRenderType;
                                                }
                                                vendorConfig.renderType = renderType;
                                                // isEnable defaults to true, so a vendor is disabled
                                                // only when the flag is explicitly false.
                                                vendorConfig.enabled = MapUtils.optBoolean(itemInfo, true, new String[]{"isEnable"});
                                                MapUtils.optInt(itemInfo, -1, new String[]{"aditem_config", "adapter_params", "ecpm"});

                                                // Primary view size: explicit dp values or a share of the screen width.
                                                Map<String, Object> primaryView = MapUtils.optMap(itemInfo, null, new String[]{"aditem_config", "adapter_params", "primaryView"});
                                                String viewType = MapUtils.optString(primaryView, null, new String[]{"viewType"});
                                                if (viewType != null) {
                                                    // Any viewType other than video, compared ignoring
                                                    // case, marks a non-video view; with no viewType the
                                                    // field keeps its default.
                                                    vendorConfig.nonVideoView = !StringUtils.equals(viewType, "video", true);
                                                }
                                                float viewWidth = MapUtils.optFloat(primaryView, -1.0F, new String[]{"width"});
                                                float viewHeight = MapUtils.optFloat(primaryView, -1.0F, new String[]{"height"});
                                                float widthRatio = MapUtils.optFloat(primaryView, 1.0F, new String[]{"widthRatio"});
                                                // Out-of-range values are reset to defaults rather
                                                // than clamped. widthRatio must lie in (0, 1],
                                                // widthOffset in [0, 50) and heightRatio in (0.2,
                                                // 5), so a heightRatio of 6 becomes 1.9, not 5.
                                                if (widthRatio > 1.0F || widthRatio <= 0.0F) {
                                                    widthRatio = 1.0F;
                                                }
                                                float widthOffset = MapUtils.optFloat(primaryView, 0.0F, new String[]{"widthOffset"});
                                                if (widthOffset < 0.0F || widthOffset >= 50.0F) {
                                                    widthOffset = 0.0F;
                                                }
                                                float heightRatio = MapUtils.optFloat(primaryView, 1.9F, new String[]{"heightRatio"});
                                                if (heightRatio >= 5.0F || heightRatio <= 0.2F) {
                                                    heightRatio = 1.9F;
                                                }
                                                float primaryWidth;
                                                // An explicit width in dp wins and is converted to
                                                // px: width 300 at density 3 gives 900 px.
                                                // ScreenMetrics values are filled on first need and
                                                // reused afterwards.
                                                if (viewWidth >= 0.0F) {
                                                    if (ScreenMetrics.density == null) {
                                                        ScreenMetrics.density = ContextHelper.displayMetrics("OhAdsManager.context.resources").density;
                                                    }
                                                    primaryWidth = ScreenMetrics.density * viewWidth;
                                                } else {
                                                    if (ScreenMetrics.widthPixels == null) {
                                                        ScreenMetrics.widthPixels = ContextHelper.checkedDisplayMetrics("OhAdsManager.context.resources",
                                                                "OhAdsManager.context.resources.displayMetrics").widthPixels;
                                                    }
                                                    float scaledScreenWidth = widthRatio * ScreenMetrics.widthPixels.intValue();
                                                    if (ScreenMetrics.density == null) {
                                                        ScreenMetrics.density = ContextHelper.displayMetrics("OhAdsManager.context.resources").density;
                                                    }
                                                    // Otherwise the width is a share of the screen minus
                                                    // a dp margin on each side. For example, 1080 px
                                                    // wide, ratio 1, offset 10 at density 3 gives 1080 -
                                                    // 3 * 10 * 2 = 1020 px.
                                                    primaryWidth = scaledScreenWidth - ScreenMetrics.density * widthOffset * 2.0F;
                                                }
                                                // The width is truncated to int before the height is
                                                // derived from it, so a derived height follows the
                                                // stored width.
                                                int primaryWidthPx = vendorConfig.primaryViewWidth = (int) primaryWidth;
                                                float primaryHeight;
                                                if (viewHeight >= 0.0F) {
                                                    if (ScreenMetrics.density == null) {
                                                        ScreenMetrics.density = ContextHelper.displayMetrics("OhAdsManager.context.resources").density;
                                                    }
                                                    primaryHeight = ScreenMetrics.density * viewHeight;
                                                } else {
                                                    // Height comes from the aspect ratio: 1020 / 1.9 =
                                                    // 536.8, which is stored as 536.
                                                    primaryHeight = primaryWidthPx / heightRatio;
                                                }
                                                vendorConfig.primaryViewHeight = (int) primaryHeight;

                                                // Splash area size in pixels, relative to the screen.
                                                Map<String, Object> splashArea = MapUtils.optMap(itemInfo, null, new String[]{"aditem_config", "adapter_params", "splashAreaSize"});
                                                // Splash ratios default to 0, so without
                                                // splashAreaSize both sides compute to 0 or less and
                                                // take the fallbacks below.
                                                float splashWidthRatio = MapUtils.optFloat(splashArea, 0.0F, new String[]{"widthRatio"});
                                                float splashHeightRatio = MapUtils.optFloat(splashArea, 0.0F, new String[]{"heightRatio"});
                                                float splashWidthOffset = MapUtils.optFloat(splashArea, 0.0F, new String[]{"widthOffset"});
                                                float splashHeightOffset = MapUtils.optFloat(splashArea, 0.0F, new String[]{"heightOffset"});
                                                if (ScreenMetrics.widthPixels == null) {
                                                    ScreenMetrics.widthPixels = ContextHelper.checkedDisplayMetrics("OhAdsManager.context.resources",
                                                            "OhAdsManager.context.resources.displayMetrics").widthPixels;
                                                }
                                                float splashWidth = ScreenMetrics.widthPixels.intValue() * splashWidthRatio;
                                                if (ScreenMetrics.density == null) {
                                                    ScreenMetrics.density = ContextHelper.displayMetrics("OhAdsManager.context.resources").density;
                                                }
                                                // The width is a share of the screen in px minus the
                                                // dp offset on both sides. Ratio 0.9 on 1080 px with
                                                // offset 10 at density 3 gives 972 - 60 = 912.
                                                vendorConfig.splashAreaWidth = (int) (splashWidth - ScreenMetrics.density * splashWidthOffset * 2.0F);
                                                if (ScreenMetrics.heightPixels == null) {
                                                    ScreenMetrics.heightPixels = ContextHelper.checkedDisplayMetrics("OhAdsManager.context.resources",
                                                            "OhAdsManager.context.resources.displayMetrics").heightPixels;
                                                }
                                                float splashHeight = ScreenMetrics.heightPixels.intValue() * splashHeightRatio;
                                                if (ScreenMetrics.density == null) {
                                                    ScreenMetrics.density = ContextHelper.displayMetrics("OhAdsManager.context.resources").density;
                                                }
                                                vendorConfig.splashAreaHeight = (int) (splashHeight - ScreenMetrics.density * splashHeightOffset * 2.0F);
                                                // A zero or negative result falls back to 1080 wide
                                                // and 1920 high.
                                                if (vendorConfig.splashAreaWidth <= 0.0F) {
                                                    vendorConfig.splashAreaWidth = 1080;
                                                }
                                                if (vendorConfig.splashAreaHeight <= 0.0F) {
                                                    vendorConfig.splashAreaHeight = 1920;
                                                }

                                                // Ad area size in dp.
                                                Map<String, Object> areaSize = MapUtils.optMap(itemInfo, null, new String[]{"aditem_config", "adapter_params", "areaSize"});
                                                // Area sizes stay in dp. Unlike the primary view,
                                                // explicit values here are not multiplied by the
                                                // density.
                                                float areaWidth = MapUtils.optFloat(areaSize, -1.0F, new String[]{"width"});
                                                float areaHeight = MapUtils.optFloat(areaSize, -1.0F, new String[]{"height"});
                                                float areaWidthRatio = MapUtils.optFloat(areaSize, 1.0F, new String[]{"widthRatio"});
                                                if (areaWidthRatio > 1.0F || areaWidthRatio <= 0.0F) {
                                                    areaWidthRatio = 1.0F;
                                                }
                                                float areaWidthOffset = MapUtils.optFloat(areaSize, 0.0F, new String[]{"widthOffset"});
                                                if (areaWidthOffset < 0.0F || areaWidthOffset >= 50.0F) {
                                                    areaWidthOffset = 0.0F;
                                                }
                                                float areaHeightRatio = MapUtils.optFloat(areaSize, 1.9F, new String[]{"heightRatio"});
                                                // Same reset rules as the primary view, except that
                                                // heightRatio may go up to 10 and heightOffset must
                                                // lie in [0, 300).
                                                if (areaHeightRatio >= 10.0F || areaHeightRatio <= 0.2F) {
                                                    areaHeightRatio = 1.9F;
                                                }
                                                float areaHeightOffset = MapUtils.optFloat(areaSize, 0.0F, new String[]{"heightOffset"});
                                                if (areaHeightOffset < 0.0F || areaHeightOffset >= 300.0F) {
                                                    areaHeightOffset = 0.0F;
                                                }
                                                if (!(areaWidth >= 0.0F)) {
                                                    if (ScreenMetrics.widthPixels == null) {
                                                        ScreenMetrics.widthPixels = ContextHelper.checkedDisplayMetrics("OhAdsManager.context.resources",
                                                                "OhAdsManager.context.resources.displayMetrics").widthPixels;
                                                    }
                                                    float screenWidth = ScreenMetrics.widthPixels.intValue();
                                                    if (ScreenMetrics.density == null) {
                                                        ScreenMetrics.density = ContextHelper.displayMetrics("OhAdsManager.context.resources").density;
                                                    }
                                                    // Screen width is converted to dp, scaled and
                                                    // reduced by both margins: 1080 px at density 3,
                                                    // ratio 1, offset 10 gives 360 - 20 = 340 dp.
                                                    areaWidth = screenWidth / ScreenMetrics.density * areaWidthRatio - areaWidthOffset * 2.0F;
                                                }
                                                vendorConfig.areaWidth = areaWidth;
                                                if (areaHeight >= 0.0F) {
                                                    vendorConfig.areaHeight = areaHeight;
                                                } else {
                                                    // The derived height uses the possibly derived
                                                    // width, so 340 / 1.9 - 0 gives about 178.9 dp;
                                                    // heightOffset is subtracted twice.
                                                    vendorConfig.areaHeight = areaWidth / areaHeightRatio - areaHeightOffset * 2.0F;
                                                }

                                                Map<String, Object> adapterParams = MapUtils.optMap(itemInfo, null, new String[]{"aditem_config", "adapter_params"});
                                                String rewardName = "";
                                                MapUtils.optString(adapterParams, "", new String[]{"networkRequest", "appid"});
                                                MapUtils.optString(adapterParams, "", new String[]{"networkRequest", "slotid"});
                                                String backgroundColor = MapUtils.optString(adapterParams, "", new String[]{"backgroundColor"});
                                                // A null result becomes an empty string, so these
                                                // color fields are not left null.
                                                if (backgroundColor == null) {
                                                    backgroundColor = "";
                                                }
                                                vendorConfig.backgroundColor = backgroundColor;
                                                String titleColor = MapUtils.optString(adapterParams, "", new String[]{"custom_rendering", "titleColor"});
                                                if (titleColor == null) {
                                                    titleColor = "";
                                                }
                                                vendorConfig.titleColor = titleColor;
                                                String brandFontColor = MapUtils.optString(adapterParams, "", new String[]{"custom_rendering", "brandFontColor"});
                                                if (brandFontColor == null) {
                                                    brandFontColor = "";
                                                }
                                                vendorConfig.brandFontColor = brandFontColor;
                                                vendorConfig.mute = MapUtils.optBoolean(adapterParams, false, new String[]{"isMute"});
                                                // rewardName stays empty when the lookup returns
                                                // null, and rewardAmount defaults to 0.
                                                String configuredRewardName = MapUtils.optString(adapterParams, "", new String[]{"rewardInfo", "rewardName"});
                                                if (configuredRewardName != null) {
                                                    rewardName = configuredRewardName;
                                                }
                                                vendorConfig.rewardName = rewardName;
                                                vendorConfig.rewardAmount = MapUtils.optInt(adapterParams, 0, new String[]{"rewardInfo", "rewardAmount"});

                                                Map<String, Object> clickableViews = MapUtils.optMap(itemInfo, null, new String[]{"aditem_config", "custom_params", "clickableViews"});
                                                // all defaults to false while each per-element flag
                                                // defaults to true, so without a clickableViews map
                                                // every listed element except all is clickable.
                                                vendorConfig.allClickable = MapUtils.optBoolean(clickableViews, false, new String[]{"all"});
                                                vendorConfig.titleClickable = MapUtils.optBoolean(clickableViews, true, new String[]{"title"});
                                                MapUtils.optBoolean(clickableViews, true, new String[]{"subtitle"});
                                                vendorConfig.bodyClickable = MapUtils.optBoolean(clickableViews, true, new String[]{"body"});
                                                vendorConfig.iconClickable = MapUtils.optBoolean(clickableViews, true, new String[]{"icon"});
                                                vendorConfig.imageClickable = MapUtils.optBoolean(clickableViews, true, new String[]{"image"});
                                                vendorConfig.callToActionClickable = MapUtils.optBoolean(clickableViews, true, new String[]{"callToAction"});

                                                Map<String, Object> customParams = MapUtils.optMap(itemInfo, null, new String[]{"aditem_config", "custom_params"});
                                                MapUtils.optInt(customParams, 1, new String[]{"countPerLoad"});
                                                MapUtils.optInt(customParams, 1, new String[]{"loadCount"});
                                                MapUtils.optInt(customParams, 1, new String[]{"networkType"});
                                                // loadTimeout defaults to 3000 and is clamped to
                                                // [500, 60000]: 200 becomes 500, and 90000 becomes
                                                // 60000.
                                                vendorConfig.loadTimeout = MapUtils.optInt(customParams, 3000, new String[]{"loadTimeout"});
                                                if (vendorConfig.loadTimeout < 500) {
                                                    vendorConfig.loadTimeout = 500;
                                                }
                                                if (vendorConfig.loadTimeout > 60000) {
                                                    vendorConfig.loadTimeout = 60000;
                                                }
                                                // Expiry defaults to 1800 seconds, the request
                                                // limits default to 0, and requestRatio defaults to
                                                // 1.
                                                vendorConfig.expiredTimeSecond = MapUtils.optInt(itemInfo, 1800, new String[]{"aditem_config", "expiredTimeSecond"});
                                                vendorConfig.countDaily = MapUtils.optInt(itemInfo, 0, new String[]{"request_config", "countDaily"});
                                                vendorConfig.countHourly = MapUtils.optInt(itemInfo, 0, new String[]{"request_config", "countHourly"});
                                                vendorConfig.intervalSecond = MapUtils.optInt(itemInfo, 0, new String[]{"request_config", "intervalSecond"});
                                                vendorConfig.requestRatio = MapUtils.optFloat(itemInfo, 1.0F, new String[]{"request_config", "requestRatio"});
                                            }
                                            // Only vendors that parsed successfully are written
                                            // back to the shared vendor cache.
                                            if (vendorConfig != null) {
                                                HashMap updatedCache = VendorConfig.configCache;
                                                if (updatedCache != null) {
                                                    updatedCache.put(placement + "_" + vendorId, vendorConfig);
                                                }
                                            }
                                        }
                                    }
                                    // Within a group, vendors keep the order they have in
                                    // aditem_list.
                                    if (vendorConfig != null) {
                                        vendorConfigs.add(vendorConfig);
                                    }
                                }
                            }
                // A group whose ids all failed to resolve is dropped instead of being kept empty.
                if (!vendorConfigs.isEmpty()) {
                                // parallelCount is clamped to [1, 8]: 0 becomes 1, and 12 becomes
                                // 8.
                                int parallelCount = MapUtils.optInt(groupMap, 1, new String[]{"parallelCount"});
                                if (parallelCount <= 0) {
                                    parallelCount = 1;
                                }
                                if (parallelCount > 8) {
                                    parallelCount = 8;
                                }
                                // loadTimeoutMillisecond defaults to 0 when absent and is passed
                                // to the group unchanged.
                                int timeoutMillisecondMax = MapUtils.optInt(groupMap, 0, new String[]{"loadTimeoutMillisecond"});

                    LoadStrategy.Group group = new LoadStrategy.Group(vendorConfigs, parallelCount, timeoutMillisecondMax);
                    groupConfigs.add(group);
                }
            }
        }
                }
                // A strategy is built only if at least one group survived.
                if (!groupConfigs.isEmpty()) {
                    newConfig = new LoadStrategy(groupConfigs);
                }
            }
        }
        // True exactly when a new strategy was built; it is then stored in the map, if one exists,
        // and returned.
        if ((newConfig != null ? Boolean.TRUE : null) != null) {
            HashMap<String, LoadStrategy> cache2 = placementCache;
            if (cache2 != null) {
                cache2.put(placement, newConfig);
            }
            return newConfig;
        }

        // Reached only when nothing was built. cachedConfig is null at this point, so the caller
        // gets null.
        return cachedConfig;
    }
}
