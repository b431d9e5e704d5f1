// Stands for the maker's ad SDK native-ad manager (com.oh.ad.core.nativead.OhNativeAdManager):
// records each preload request (placement and count); no ad is fetched.
package com.oh.ad.core.nativead;

import java.util.ArrayList;
import java.util.List;

public final class OhNativeAdManager {
    public static final OhNativeAdManager INSTANCE = new OhNativeAdManager();

    public final List<String> preloads = new ArrayList<>();

    private OhNativeAdManager() {
    }

    public void preload(String placement, int count) {
        preloads.add(placement + ":" + count);
    }
}
