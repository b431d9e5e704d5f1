/*
 * Builds one plain text row per DrivingRestriction from the list passed under "WEATHER_DATA", in
 * list order, into ll_rows.
 */
package com.oh.app.modules.carLimit;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.CollectionJoiner;
import com.quarivik.warmweather.home.DrivingRestriction;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/** The driving restrictions of the days the weather data holds (extra "WEATHER_DATA"), a row each. */
public class CarLimitDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_limit_detail);
        LinearLayout rows = findViewById(R.id.ll_rows);
        ArrayList<?> list = (ArrayList<?>) getIntent().getSerializableExtra("WEATHER_DATA");
        if (list == null) {
            // Without the extra the screen stays empty.
            return;
        }
        // Month and day only, in the device locale; for example, 03/07 for the seventh of March.
        SimpleDateFormat format = new SimpleDateFormat("MM/dd", Locale.getDefault());
        for (Object item : list) {
            DrivingRestriction day = (DrivingRestriction) item;
            TextView row = new TextView(this);
            // The size is in scaled pixels (sp), the unit that setTextSize(float) uses.
            row.setTextSize(16);
            // The date, two spaces, then either the no-limit string when the day has no plates, or
            // the literal prefix followed by the plates joined by CollectionJoiner with "/" as
            // separator.
            row.setText(format.format(day.date) + "  " + (day.plates.isEmpty() ? getString(R.string.car_limit_no_limit)
                    : "尾号 " + CollectionJoiner.joinToString(day.plates, "/", null, null, 0, null, null, 62)));
            rows.addView(row);
        }
    }
}
