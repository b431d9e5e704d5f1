/*
 * Lists the signs, each with a display label and a fixed date-range string, and gives every sign
 * the same cover drawable.
 */
package com.quarivik.warmweather.home;

import com.oh.app.R;

/** The twelve western zodiac signs; the date ranges follow ZodiacUtils.zodiacOf's cutoffs. */
public enum ZodiacSign {
    ARIES("Aries", "Mar 21 - Apr 20"),
    TAURUS("Taurus", "Apr 21 - May 20"),
    GEMINI("Gemini", "May 21 - Jun 21"),
    CANCER("Cancer", "Jun 22 - Jul 22"),
    LEO("Leo", "Jul 23 - Aug 22"),
    VIRGO("Virgo", "Aug 23 - Sep 22"),
    LIBRA("Libra", "Sep 23 - Oct 23"),
    SCORPIO("Scorpio", "Oct 24 - Nov 21"),
    SAGITTARIUS("Sagittarius", "Nov 22 - Dec 21"),
    CAPRICORN("Capricorn", "Dec 22 - Jan 19"),
    AQUARIUS("Aquarius", "Jan 20 - Feb 18"),
    PISCES("Pisces", "Feb 19 - Mar 20");

    public final String label;
    /**
     * Display text only; nothing here parses it or compares dates against it.
     */
    public final String dateRange;
    public final int coverResId;

    ZodiacSign(String label, String dateRange) {
        this.label = label;
        this.dateRange = dateRange;
        // All twelve constants get this one resource id, so the cover never tells signs apart.
        this.coverResId = R.drawable.ic_constellation_cover;
    }
}
