// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting, not served by the registry): the chart's legend.
package com.github.mikephil.charting.components;

/**
 * Carries no entries or layout, unlike the library's.
 */
public class Legend extends ComponentBase {
}
