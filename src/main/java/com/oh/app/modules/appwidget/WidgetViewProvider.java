/*
 * Receives the system's widget update calls and hands all of the work to WidgetManager.
 */
package com.oh.app.modules.appwidget;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;

import com.quarivik.warmweather.home.WidgetManager;

/** The home-screen weather widget; WidgetManager draws its content. */
public class WidgetViewProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The given manager and widget ids are not passed on; updateWidgetsIfEnabled takes no
        // arguments.
        WidgetManager.INSTANCE.updateWidgetsIfEnabled();
    }
}
