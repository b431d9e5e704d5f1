/*
 * Picks which content a placement shows. Contents are registered with addContent and weights
 * arrive with setContentWeightMap. fetchValidContent then scans the contents in registration order
 * for the heaviest valid one.
 */
package com.quarivik.warmweather.home;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The contents of one placement (such as "AppLaunchPlacement") and their weights from remote
 * config. A content takes part only with a weight above 0; the valid one of highest weight is shown.
 */
public class PlacementConfig<T extends PlacementItem> {
    public final String name;
    /**
     * LinkedHashMap keeps registration order. Re-adding an id replaces the content but keeps its
     * place.
     */
    private final Map<String, T> contents = new LinkedHashMap<>();
    private HashMap<String, Double> contentWeightMap = new HashMap<>();

    public PlacementConfig(String name) {
        this.name = name;
    }

    /** The map at path in config, or def when the path does not lead to a map. */
    public Object getConfigMap(Object config, HashMap<String, Double> def, String... path) {
        // config must be a Map or null for the cast to pass.
        return MapUtils.optMap((Map<?, ?>) config, def, path);
    }

    public void setContentWeightMap(HashMap<String, Double> weights) {
        // The map is kept as given, not copied, and must not be null when fetchValidContent runs.
        contentWeightMap = weights;
    }

    /** Adds a content this placement can show, under its contentId(). */
    public void addContent(T content) {
        contents.put(content.contentId(), content);
    }

    public T fetchValidContent() {
        T best = null;
        // Starting at 0 with a strict > means a weight of 0, a negative weight or a missing weight
        // is never chosen, and on a tie the earlier content wins. Example: with a=2, b=5 but
        // invalid, c=5 and d=5, the result is c.
        double bestWeight = 0;
        for (T content : contents.values()) {
            Object weight = contentWeightMap.get(content.contentId());
            // A missing id gives null, which counts as 0.
            double value = weight instanceof Number ? ((Number) weight).doubleValue() : 0;
            if (value > bestWeight && content.isValid()) {
                best = content;
                bestWeight = value;
            }
        }
        return best;
    }
}
