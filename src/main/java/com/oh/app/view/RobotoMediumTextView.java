/*
 * Adds no behaviour of its own. Both constructors only pass through, so the text's look comes from
 * AppCompatTextView and the layout attributes.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView the layouts name for the Roboto Medium face (the platform's default face here). */
public class RobotoMediumTextView extends AppCompatTextView {
    public RobotoMediumTextView(Context context) {
        super(context);
    }

    public RobotoMediumTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
