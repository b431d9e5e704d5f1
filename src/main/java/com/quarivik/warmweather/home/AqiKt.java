/*
 * Turns an AQI reading, given as text, into display values. getAqiLevel parses the reading with
 * parseAqi and sorts it into one of six level labels. The background colour and description
 * lookups switch on that label and fetch a resource through BaseApplication.context.
 * getAqiLegendColor takes a label directly, while getAqiProgress parses a float itself and uses
 * its own band edges. Each lookup falls back to the level 1 resource for 优 and for any label it
 * does not list.
 */
package com.quarivik.warmweather.home;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AqiKt {
    /**
     * Example: "175" parses to 175, which is above 150 but not above 200, so the level is 中度 and
     * the level 4 background is returned. Text that fails to parse counts as 0 and gets the level
     * 1 colour.
     */
    public static final int getAqiBackgroundColor(String aqi) {
        Intrinsics.checkNotNullParameter(aqi, "aqi");
        String aqiLevel = getAqiLevel(aqi);
        switch (aqiLevel) {
            case "良":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_2_background);
            case "中度":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_4_background);
            case "严重":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_6_background);
            case "轻度":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_3_background);
            case "重度":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_5_background);
            default:
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_1_background);
        }
    }

    /**
     * Uses the same level mapping as the background colour. The second string of each pair is only
     * the message passed to Intrinsics.checkNotNullExpressionValue with the result.
     */
    public static final String getAqiDescription(String aqi) {
        String string;
        String str2;
        Intrinsics.checkNotNullParameter(aqi, "aqi");
        String aqiLevel = getAqiLevel(aqi);
        switch (aqiLevel) {
            case "良":
                string = BaseApplication.context.getString(R.string.aqi_desc_l2);
                str2 = "BaseApplication.getConte\u2026ing(R.string.aqi_desc_l2)";
                break;
            case "中度":
                string = BaseApplication.context.getString(R.string.aqi_desc_l4);
                str2 = "BaseApplication.getConte\u2026ing(R.string.aqi_desc_l4)";
                break;
            case "严重":
                string = BaseApplication.context.getString(R.string.aqi_desc_l6);
                str2 = "BaseApplication.getConte\u2026ing(R.string.aqi_desc_l6)";
                break;
            case "轻度":
                string = BaseApplication.context.getString(R.string.aqi_desc_l3);
                str2 = "BaseApplication.getConte\u2026ing(R.string.aqi_desc_l3)";
                break;
            case "重度":
                string = BaseApplication.context.getString(R.string.aqi_desc_l5);
                str2 = "BaseApplication.getConte\u2026ing(R.string.aqi_desc_l5)";
                break;
            default:
                string = BaseApplication.context.getString(R.string.aqi_desc_l1);
                str2 = "BaseApplication.getConte\u2026ing(R.string.aqi_desc_l1)";
                break;
        }
        Intrinsics.checkNotNullExpressionValue(string, str2);
        return string;
    }

    /**
     * Expects a level label such as getAqiLevel returns, not a number. A raw reading like "175"
     * matches no case and yields the level 1 legend colour.
     */
    public static final int getAqiLegendColor(String level) {
        Intrinsics.checkNotNullParameter(level, "level");
        switch (level) {
            case "良":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_2_legend);
            case "中度":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_4_legend);
            case "严重":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_6_legend);
            case "轻度":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_3_legend);
            case "重度":
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_5_legend);
            default:
                return ContextCompat.getColor(BaseApplication.context, R.color.aqi_level_1_legend);
        }
    }

    /**
     * Any parse failure is logged and yields 0, so callers never see an exception. This covers
     * blank text, a decimal such as "42.5" and a value beyond int range.
     */
    public static final int parseAqi(String aqi) {
        int i;
        Intrinsics.checkNotNullParameter(aqi, "aqi");
        try {
            i = Integer.parseInt(aqi);
        } catch (Throwable th) {
            MathUtil.logError("aqi2int(), e = ", th);
            i = 0;
        }
        return i;
    }

    public static final String getAqiLevel(String aqi) {
        Intrinsics.checkNotNullParameter(aqi, "aqi");
        int parseAqi = parseAqi(aqi);
        // Each threshold is an exclusive lower bound: 50 is still 优 while 51 is 良. Anything above
        // 300 is 严重, and negative numbers fall through to 优.
        return parseAqi > 300 ? "严重" : parseAqi > 200 ? "重度" : parseAqi > 150 ? "中度" : parseAqi > 100 ? "轻度" : parseAqi > 50 ? "良" : "优";
    }

    /**
     * Accepts decimals and splits the range into six equal sixths, with band edges at 35, 75, 115,
     * 150, 250 and 500. Unparsable text gives 0 and anything above 500 gives 1.
     */
    public static final float getAqiProgress(String value) {
        float bandStart;
        float bandFraction;
        Intrinsics.checkNotNullParameter(value, "value");
        Float parsed = StringsKt.toFloatOrNull(value);
        if (parsed == null) {
            return 0.0f;
        }
        float floatValue = parsed.floatValue();
        if (floatValue > 500) {
            return 1.0f;
        }
        // Each of the six AQI bands fills one sixth of the progress range
        if (floatValue > 250) {
            // The outermost bands pass their lower edge, their width and 6 to
            // MathUtil.segmentFraction. Here that is 250 and 250; for the first band it is 0 and
            // 35.
            bandFraction = MathUtil.segmentFraction(floatValue, 250, 250, 6.0f);
            bandStart = 0.8333333f;
        } else if (floatValue > 150) {
            bandFraction = (floatValue - 150) / 100 / 6.0f;
            bandStart = 0.6666667f;
        } else if (floatValue > 115) {
            bandFraction = (floatValue - 115) / 35 / 6.0f;
            bandStart = 0.5f;
        } else if (floatValue > 75) {
            // Example: 100 lands here, so the fraction is (100 - 75) / 40 / 6 ≈ 0.104. Added to
            // the band start of 1/3, the result is 0.4375.
            bandFraction = (floatValue - 75) / 40 / 6.0f;
            bandStart = 0.33333334f;
        } else if (floatValue > 35) {
            bandFraction = (floatValue - 35) / 40 / 6.0f;
            bandStart = 0.16666667f;
        } else {
            // Values of 35 or less, including negative readings, start from 0.
            bandFraction = MathUtil.segmentFraction(floatValue, 0, 35, 6.0f);
            bandStart = 0.0f;
        }
        return bandStart + bandFraction;
    }
}
