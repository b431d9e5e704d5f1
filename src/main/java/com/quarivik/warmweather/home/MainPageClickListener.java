/*
 * One click listener shared by several main-page views, where the action code picks what happens.
 * Every branch casts the target to RealtimeWeatherItem and uses only its context. Codes 0 and 2
 * start activities, while 1 and 3 log an analytics event and broadcast ACTION_SWITCH_TAB. Any
 * other code throws a NullPointerException through throw null.
 */
package com.quarivik.warmweather.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oh.app.modules.calendar.LunarCalendarActivity;
import com.oh.app.modules.covid.CovidActivity;

public final class MainPageClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The tests are nested and negated: action 0 falls through to the lunar calendar launch at
        // the end, 1 reaches the AQI branch and 2 reaches the COVID branch.
        if (this.action != 0) {
            if (this.action != 1) {
                if (this.action != 2) {
                    if (this.action == 3) {
                        Analytics.logEvent("main_page_realtime_weather_clicked", null);
                        Context context = ((RealtimeWeatherItem) this.target).context;
                        Intent intent = new Intent("ACTION_SWITCH_TAB");
                        // Action 3 sends tab index 1 and also sub-page index 1, while the AQI
                        // branch sends only tab index 2; the broadcast's receiver acts on these
                        // values.
                        intent.putExtra("EXTRA_TAB_INDEX", 1);
                        intent.putExtra("EXTRA_SUB_PAGE_INDEX", 1);
                        context.sendBroadcast(intent);
                        return;
                    }
                    throw null;
                }
                Intent intent = new Intent(((RealtimeWeatherItem) this.target).context, CovidActivity.class);
                // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity
                // context. The other two flags reuse an existing instance and clear anything above
                // it.
                if (!(((RealtimeWeatherItem) this.target).context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
                ((RealtimeWeatherItem) this.target).context.startActivity(intent);
                return;
            }
            Analytics.logEvent("main_page_aqi_clicked", null);
            Intent intent = new Intent("ACTION_SWITCH_TAB");
            intent.putExtra("EXTRA_TAB_INDEX", 2);
            ((RealtimeWeatherItem) this.target).context.sendBroadcast(intent);
            return;
        }
        ((RealtimeWeatherItem) this.target).context.startActivity(new Intent(((RealtimeWeatherItem) this.target).context, LunarCalendarActivity.class));
    }

    public MainPageClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }
}
