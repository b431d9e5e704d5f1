/*
 * Splits a formatted size into the two labels and adds a per-second suffix to the unit.
 */
package com.quarivik.warmweather.home;

import android.widget.TextView;

/** A speed shown as a number label and a unit label, for example "1.0" and "MB/s". */
public final class SpeedTextGroup {
    public final TextView numLabel;
    public final TextView unitLabel;

    public SpeedTextGroup(TextView numLabel, TextView unitLabel) {
        this.numLabel = numLabel;
        this.unitLabel = unitLabel;
    }

    /** Speed in bytes per second. */
    public void setSpeed(long speed) {
        // The split relies on SizeFormatter's single space: 1536 gives "1.5 KB", so the labels
        // read 1.5 and KB/s.
        String[] parts = SizeFormatter.INSTANCE.format(speed, true).split(" ");
        numLabel.setText(parts[0]);
        unitLabel.setText(parts[1] + "/s");
    }
}
