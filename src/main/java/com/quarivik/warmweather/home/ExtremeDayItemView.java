/*
 * Inflates its chip layout straight into itself at construction, so binding's views can be filled
 * as soon as the view exists.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/** One weather alarm chip of the realtime card: icon and "type预警". */
public final class ExtremeDayItemView extends FrameLayout {
    public final LayoutExtremeDayItemBinding binding;

    public ExtremeDayItemView(Context context) {
        super(context);
        binding = LayoutExtremeDayItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
}
