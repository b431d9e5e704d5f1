// Stand-in for the ad SDK's remote config (com.oh.ad.core.config.OhAdConfig): not fetchable. Its config
// is empty, so every lookup gives the caller's default; listeners are kept to be told of a change.
package com.oh.ad.core.config;

import com.quarivik.warmweather.home.MapUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * optMap looks up a path in the public config map through MapUtils.optMap; change listeners are
 * only collected here.
 */
public final class OhAdConfig {
    public static final OhAdConfig INSTANCE = new OhAdConfig();

    public final Map<String, Object> config = new HashMap<>();
    public final List<OhConfigChangedListener> listeners = new ArrayList<>();

    private OhAdConfig() {
    }

    public Map optMap(Map def, String... path) {
        return MapUtils.optMap(config, def, path);
    }

    public void addConfigChangedListener(OhConfigChangedListener listener) {
        listeners.add(listener);
    }

    public interface OhConfigChangedListener {
        void onConfigChanged();
    }
}
