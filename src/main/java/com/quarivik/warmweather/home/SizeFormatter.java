/*
 * Shared stateless formatter that scales a byte count into a unit, formats it in the US locale and
 * joins number and unit with a space.
 */
package com.quarivik.warmweather.home;

import java.util.Locale;

/** Byte counts as text in B, KB, MB or GB (1024 steps), with one decimal or none. */
public final class SizeFormatter {
    public static final SizeFormatter INSTANCE = new SizeFormatter();
    private static final String[] UNITS = {"B", "KB", "MB", "GB"};

    private SizeFormatter() {
    }

    /** For example 1048576 gives "1.0 MB" (oneDecimal) or "1 MB"; the number and unit are split by a space. */
    public String format(long bytes, boolean oneDecimal) {
        double value = bytes;
        int unit = 0;
        // Divides while the value is at least 1024 and the unit is below GB, so 1536 gives 1.5 KB
        // (or 2 KB with no decimal), and larger sizes stay in GB.
        while (Math.abs(value) >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        // Below 1024 the raw integer is printed, so 500 gives 500 B either way.
        String number = unit == 0 ? String.valueOf(bytes)
                : String.format(Locale.US, oneDecimal ? "%.1f" : "%.0f", value);
        return number + " " + UNITS[unit];
    }
}
