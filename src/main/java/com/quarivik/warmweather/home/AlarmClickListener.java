/*
 * Holds the view, region, level type and alarm given at construction. onClick builds a dialog on
 * the view's context with the alarm's title and description and a single OK button.
 */
package com.quarivik.warmweather.home;

import android.app.AlertDialog;
import android.view.View;

import com.oh.app.repositories.region.Region;

/** A tap on an alarm chip shows the alarm's title and text in a dialog. */
public final class AlarmClickListener implements View.OnClickListener {
    public final ExtremeDayItemView view;
    public final Region region;
    public final AlarmTypes.AlarmType type;
    public final AlarmInfo alarm;

    public AlarmClickListener(ExtremeDayItemView view, Region region, AlarmTypes.AlarmType type, AlarmInfo alarm) {
        this.view = view;
        this.region = region;
        this.type = type;
        this.alarm = alarm;
    }

    public AlarmClickListener(ExtremeDayItemView view, Region region, AlarmInfo alarm) {
        // The three-argument form leaves type null.
        this(view, region, null, alarm);
    }

    @Override
    public void onClick(View v) {
        // The OK button has no listener, and AlertDialog dismisses itself when a button is tapped.
        new AlertDialog.Builder(view.getContext())
                .setTitle(alarm.title)
                .setMessage(alarm.desc)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
