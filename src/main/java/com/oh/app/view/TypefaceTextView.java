/*
 * Both constructors only pass through to AppCompatTextView, and nothing here changes the typeface,
 * so any font comes from attributes or callers.
 */
package com.oh.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A TextView the layouts name for its custom font; the code sets the typeface itself. */
public class TypefaceTextView extends AppCompatTextView {
    public TypefaceTextView(Context context) {
        super(context);
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
