/*
 * Sets up one app-launch placement whose content weights come from the app config, and registers
 * JunkCleanPlacementItem and CpuCoolerPlacementItem as its contents.
 */
package com.quarivik.warmweather.home

import java.util.HashMap

object LaunchPlacementConfig {

    val prefs = Prefs.getLocalPrefs("PREF_FILE_NAME_APP_LAUNCH")

    @JvmStatic
    val placementConfig = PlacementConfig<PlacementItem>("AppLaunchPlacement").apply {
        // Weights are the map found under Application, Modules, RecommendRule, Placement,
        // AppLaunchPlacement, Priority; the cast throws unless a HashMap comes back.
        setContentWeightMap(
            getConfigMap(
                AppConfig.config, HashMap<String, Double>(),
                "Application", "Modules", "RecommendRule", "Placement",
                "AppLaunchPlacement", "Priority"
            ) as HashMap<String, Double>
        )
        addContent(JunkCleanPlacementItem())
        addContent(CpuCoolerPlacementItem())
    }
}
