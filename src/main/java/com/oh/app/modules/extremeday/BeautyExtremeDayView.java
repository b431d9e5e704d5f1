/*
 * Lays out weather alarm chips in a horizontal row; its shared chip LayoutParams put an 8 dp gap
 * after each chip.
 */
package com.oh.app.modules.extremeday;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The realtime card's row of weather alarm chips. */
public class BeautyExtremeDayView extends LinearLayout {
    /** Layout of each chip: its own size, a gap after it. */
    public final LinearLayout.LayoutParams itemLayoutParams =
            new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

    public BeautyExtremeDayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // The dp value is turned into pixels by screen density and truncated; for example, density
        // 2.625 gives 21 px.
        itemLayoutParams.rightMargin = (int) (8 * getResources().getDisplayMetrics().density);
    }
}
