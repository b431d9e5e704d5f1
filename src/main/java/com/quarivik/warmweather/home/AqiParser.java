package com.quarivik.warmweather.home;

import java.text.SimpleDateFormat;
import java.util.Locale;

/** The date formats of the AQI section's keys, and the rounding of its values. */
public class AqiParser {
    public final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    public final SimpleDateFormat hourFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH);

    /** A number is rounded to a whole one ("12.6" gives "13"); other text is kept ("-"). */
    public String formatValue(String value) {
        try {
            return String.valueOf(Math.round(Double.parseDouble(value)));
        } catch (NumberFormatException e) {
            return value;
        }
    }
}
