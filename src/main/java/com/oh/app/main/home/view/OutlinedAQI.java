/*
 * Shows an air quality index as a short level label followed by the number, with the text colour
 * and outline background chosen by level. The constructor pads the frame and builds its TextView
 * in code. Each setAqi call then rewrites that TextView's text and colour and the frame's
 * background.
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

public final class OutlinedAQI extends FrameLayout {

    public TextView textView;

    /**
     * @param aqi  air quality index; negative values leave the view unchanged
     * AQI 优：0-50
     * AQI 良：51-100
     * AQI 轻度：101-150
     * AQI 中度：151-200
     * AQI 重度：201-300
     * AQI 严重：300+
     */
    @SuppressLint("SetTextI18n")
    public final void setAqi(int aqi) {
        // Bands are tested from highest to lowest, so each check needs only a lower bound. For
        // example, 120 fails >300, >200 and >150, then matches >100 and shows "轻度 120" with the
        // level 3 colour and outline. At the edges, 50 lands in level 1, 51 in level 2, 300 in
        // level 5 and 301 in level 6.
        if (aqi > 300) {
            (this.textView).setText("严重 " + aqi);
            (this.textView).setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_6_legend));
            this.setBackgroundResource(R.drawable.outlined_aqi_6);
        } else if (aqi > 200) {
            (this.textView).setText("重度 " + aqi);
            (this.textView).setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_5_legend));
            this.setBackgroundResource(R.drawable.outlined_aqi_5);
        } else if (aqi > 150) {
            (this.textView).setText("中度 " + aqi);
            (this.textView).setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_4_legend));
            this.setBackgroundResource(R.drawable.outlined_aqi_4);
        } else if (aqi > 100) {
            (this.textView).setText("轻度 " + aqi);
            (this.textView).setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_3_legend));
            this.setBackgroundResource(R.drawable.outlined_aqi_3);
        } else if (aqi > 50) {
            (this.textView).setText("良 " + aqi);
            (this.textView).setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_2_legend));
            this.setBackgroundResource(R.drawable.outlined_aqi_2);
        } else if (aqi >= 0) {
            (this.textView).setText("优 " + aqi);
            (this.textView).setTextColor(ContextCompat.getColor(this.getContext(), R.color.aqi_level_1_legend));
            this.setBackgroundResource(R.drawable.outlined_aqi_1);
        }

    }

    public OutlinedAQI(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = context.getResources();
        // Padding scales with a third of the display density, so it equals the nominal pixel
        // values at density 3.0. For example, density 3.0 gives 8 px by 2 px, while density 2.0
        // gives a factor of about 0.667 and, after int truncation, 5 px by 1 px.
        float density = resources.getDisplayMetrics().density / 3.0F;

        int paddingHorizontal = (int)(8 * density);
        int paddingVertical = (int)(2 * density);
        this.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);

        // Created here rather than inflated, so it exists before any setAqi call and is the
        // frame's only child.
        this.textView = new TextView(context);
        (this.textView).setLayoutParams(
                new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                )
        );

        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so the label is 10sp and follows the user's font
        // scale.
        this.textView.setTextSize(2, 10.0F);

        this.addView(this.textView);

    }


}
