/*
 * Shows an air quality index as a small coloured badge, a TextView inside padded outline
 * drawables. The constructor sets size and padding once. setAqi maps the value to one of six
 * bands, each with its own drawable, label and text colour. Negative values are ignored.
 */
package com.oh.app.main.home.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

public final class BeautyOutlinedAQI extends FrameLayout {
    public TextView textView;

    public BeautyOutlinedAQI(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();
        // padding values are given for a density of 3
        float scale = resources.getDisplayMetrics().density / 3.0F;
        int horizontalPadding = (int) (8.0F * scale);
        int verticalPadding = (int) (2.0F * scale);
        this.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        this.textView = new TextView(context);
        // -2 is WRAP_CONTENT in both directions, so the text sizes itself inside the padding.
        this.textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the 10 follows the user's font scale.
        this.textView.setTextSize(2, 10.0F);
        this.addView(this.textView);
    }

    @SuppressLint("SetTextI18n")
    public final void setAqi(int aqi) {
        int backgroundRes;

        // Each bound is exclusive from below and inclusive above: 150 falls in the third band
        // (over 100, not over 150), while 151 goes to the fourth; 0 through 50 form the first
        // band.
        if (aqi > 300) {
            backgroundRes = R.drawable.beauty_outlined_aqi_6;
            this.textView.setText("严重 " + aqi);
            this.textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_6_legend));
        } else if (aqi > 200) {
            backgroundRes = R.drawable.beauty_outlined_aqi_5;
            this.textView.setText("重度 " + aqi);
            this.textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_5_legend));
        } else if (aqi > 150) {
            backgroundRes = R.drawable.beauty_outlined_aqi_4;
            this.textView.setText("中度 " + aqi);
            this.textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_4_legend));
        } else if (aqi > 100) {
            backgroundRes = R.drawable.beauty_outlined_aqi_3;
            this.textView.setText("轻度 " + aqi);
            this.textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_3_legend));
        } else if (aqi > 50) {
            backgroundRes = R.drawable.beauty_outlined_aqi_2;
            this.textView.setText("良 " + aqi);
            this.textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_2_legend));
        } else if (aqi >= 0) {
            backgroundRes = R.drawable.beauty_outlined_aqi_1;
            this.textView.setText("优 " + aqi);
            this.textView.setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_1_legend));
        } else {
            // negative values leave the view unchanged
            return;
        }
        // Set once after the branches, which all assign backgroundRes; the early return skips it,
        // so the old drawable stays.
        setBackgroundResource(backgroundRes);
    }
}
