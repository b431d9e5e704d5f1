/*
 * Adds nothing to AppCompatTextView. Only the two-argument constructor exists, so it is built by
 * layout inflation.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view of the forecast lists. */
public class CustomTypefaceTextView extends AppCompatTextView {
    public CustomTypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
