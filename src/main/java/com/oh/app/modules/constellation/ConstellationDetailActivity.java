/*
 * Shows one ZodiacSign's fields and a rating level that stays fixed for a given sign and day.
 */
package com.oh.app.modules.constellation;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.oh.app.R;
import com.quarivik.warmweather.home.BaseActivity;
import com.quarivik.warmweather.home.ZodiacSign;

import java.util.Calendar;
import java.util.Random;

/** A sign's horoscope: its name, dates, cover and today's rating (extra "EXTRA_KEY", a ZodiacSign). */
public class ConstellationDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_constellation_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ZodiacSign sign = (ZodiacSign) getIntent().getSerializableExtra("EXTRA_KEY");
        ((TextView) findViewById(R.id.tv_constellation)).setText(sign.label);
        ((TextView) findViewById(R.id.tv_constellation_date)).setText(sign.dateRange);
        ((ImageView) findViewById(R.id.iv_cover)).setImageResource(sign.coverResId);
        // The level the horoscope card shows: seeded by the day of the year and the sign.
        Random random = new Random();
        // The seed is the sum of the two, so a sign keeps the same level all day. Different day
        // and sign pairs with the same sum, such as day 10 with ordinal 2 and day 11 with ordinal
        // 1, get the same level. nextInt(3) gives 0 to 2, so the level is 3 to 5 stars.
        random.setSeed(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + sign.ordinal());
        ((ConstellationRatingView) findViewById(R.id.rating_view)).setLevel(3 + random.nextInt(3));
    }
}
