/*
 * Shows one day in two calendars: the same Calendar instance feeds both the full locale date and
 * the LunarCalendar's lunar date, so the two always describe the same day.
 */
package com.oh.app.modules.calendar;

import android.os.Bundle;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.LunarCalendar;

import java.text.DateFormat;
import java.util.Calendar;

/** Today's date and its lunar date. */
public class LunarCalendarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lunar_calendar);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Taken once in onCreate, so the screen keeps this day if it is left open past midnight.
        Calendar today = Calendar.getInstance();
        ((TextView) findViewById(R.id.tv_date)).setText(DateFormat.getDateInstance(DateFormat.FULL).format(today.getTime()));
        ((TextView) findViewById(R.id.tv_lunar_date)).setText(new LunarCalendar(today).getLunarDate());
    }
}
