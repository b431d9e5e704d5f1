/*
 * Runnable that builds a WeatherMarkerView sized to the chart's current height, stores it in the
 * layout's gestureHelper field and installs it as the chart marker. It then highlights the entry
 * found at the chart's top-right point. The height is read only when the task runs, and before the
 * chart is laid out Android reports it as 0.
 */
package com.quarivik.warmweather.home;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.highlight.Highlight;
import com.oh.app.R;
import com.oh.app.modules.days40.views.BeautyDay40TrendingLayout;

public final class ChartMarkerSetupTask implements Runnable {
    public final BeautyDay40TrendingLayout layout;

    @Override // java.lang.Runnable
    public final void run() {
        BeautyDay40TrendingLayout beautyDay40TrendingLayout = this.layout;
        Context context = this.layout.getContext();
        LineChart lineChart = this.layout.binding.chart;
        beautyDay40TrendingLayout.gestureHelper = new WeatherMarkerView(context, R.layout.item_marker, (float) lineChart.getHeight());
        LineChart lineChart2 = this.layout.binding.chart;
        // Installing the marker before the highlight below lets the highlighted entry be drawn
        // with it.
        lineChart2.setMarker(this.layout.gestureHelper);
        // Highlight the entry at the chart's top right corner
        LineChart lineChart3 = this.layout.binding.chart;
        Highlight highlight = lineChart3.getHighlightByTouchPoint(lineChart3.getRight(), this.layout.binding.chart.getTop());
        // The true flag makes the chart also notify its value-selected listener, as a touch would.
        this.layout.binding.chart.highlightValue(highlight, true);
    }

    public ChartMarkerSetupTask(BeautyDay40TrendingLayout beautyDay40TrendingLayout) {
        this.layout = beautyDay40TrendingLayout;
    }
}
