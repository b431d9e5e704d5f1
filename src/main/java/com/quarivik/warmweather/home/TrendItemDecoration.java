/*
 * Draws a one-pixel line beneath every row of a RecyclerView. getItemOffsets reserves one pixel
 * under each item, and onDraw paints that gap with the colour loaded when the decoration is built.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

/** A one-pixel divider under each row of the 40-day trend lists. */
public final class TrendItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public TrendItemDecoration(Context context) {
        paint.setColor(ContextCompat.getColor(context, R.color.days40_divider));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // Only the bottom gets a pixel, so a 48-pixel row takes 49 pixels in the list and the
        // divider never covers the row's own content.
        outRect.set(0, 0, 0, 1);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The line spans the parent's inner width, from its left padding to its right padding,
            // and fills exactly the reserved pixel under the child.
            canvas.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + 1, paint);
        }
    }
}
