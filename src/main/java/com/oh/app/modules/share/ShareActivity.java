/*
 * Looks up the cached weather for the region code in the intent and sends one ACTION_SEND text
 * through a chooser. The page never shows anything itself.
 */
package com.oh.app.modules.share;

import android.content.Intent;
import android.os.Bundle;

import com.oh.app.R;
import com.oh.app.repositories.region.Region;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.WeatherData;
import com.quarivik.warmweather.home.WeatherRepository;

/** Shares the region of EXTRA_CURRENT_REGION and its cached temperature as plain text, then closes. */
public class ShareActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Region region = (Region) getIntent().getSerializableExtra("EXTRA_CURRENT_REGION");
        WeatherData weatherData = WeatherRepository.getWeather(region.code);
        // Without cached weather or a current reading, the text is the name, a space and then -°.
        String temperature = weatherData != null && weatherData.currentWeather != null
                ? weatherData.currentWeather.temperature : "-";
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, region.name + " " + temperature + "°");
        // A chooser shows the app picker every time, even if a default app for text is set.
        startActivity(Intent.createChooser(send, getString(R.string.share_chooser_title)));
        // Finishing only closes this page; the chooser has already been launched.
        finish();
    }
}
