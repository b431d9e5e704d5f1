/*
 * Wraps one FlashButton, built in code and filling the width, and switches it between the positive
 * and negative looks. Callers reach the button through getFlashButton to set its text and listener
 * and to flash it.
 */
package com.oh.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.oh.app.R;

/**
 * The bar at the bottom of a result list with its one action button. Positive: the button is
 * enabled and coloured; otherwise it is greyed and does nothing.
 */
public class BottomButtonLayout extends FrameLayout {
    public boolean positive;
    private final FlashButton flashButton;

    public BottomButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        flashButton = new FlashButton(context, null);
        flashButton.setTextColor(Color.WHITE);
        addView(flashButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setPositive(boolean positive) {
        this.positive = positive;
        // Until the first setPositive call, the button keeps its default enabled state and
        // background, since the constructor sets neither.
        flashButton.setEnabled(positive);
        // The colour is read from resources on each call, so the two colour resources define both
        // looks.
        flashButton.setBackgroundColor(ContextCompat.getColor(getContext(),
                positive ? R.color.bottom_button_positive : R.color.bottom_button_negative));
    }

    public FlashButton getFlashButton() {
        return flashButton;
    }
}
