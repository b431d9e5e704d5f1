/*
 * Shows the activity_covid layout on top of the shared base activity, and loads or binds no data.
 */
package com.oh.app.modules.covid;

import android.os.Bundle;

import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;

/** The COVID-19 page of the realtime card's shortcut: its title (the app has no such data). */
public class CovidActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_covid);
    }
}
