/*
 * Sets a trend label's text and colour from an int type; setType picks both from resources.
 */
package com.oh.app.modules.days40.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.oh.app.R;

/** The label of a trend day in the 40-day lists: type 0 reads Cooling, type 1 Heating. */
public class TrendLabelView extends AppCompatTextView {
    public TrendLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setType(int type) {
        // Any type other than 0 gets the heating text and colour, not only type 1.
        setText(type == 0 ? R.string.days40_label_cooling : R.string.days40_label_heating);
        setTextColor(ContextCompat.getColor(getContext(), type == 0 ? R.color.days40_cooling : R.color.days40_heating));
    }
}
