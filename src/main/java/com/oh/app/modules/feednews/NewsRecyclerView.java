/*
 * Calls its NewsPositionListener's showBackHomeButton on each scroll event while the top visible
 * card is past adapter position 0.
 */
package com.oh.app.modules.feednews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.quarivik.warmweather.home.NewsPositionListener;

/** A feed list that tells its listener once it has scrolled past its first card. */
public class NewsRecyclerView extends RecyclerView {
    private NewsPositionListener newsPositionListener;

    public NewsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewsPositionListener(NewsPositionListener listener) {
        this.newsPositionListener = listener;
    }

    /** True once the first child shown is not the list's first card. */
    public boolean isScrolledToNews() {
        View first = getChildAt(0);
        // Position 0 means the first card is still at the top. An empty list, or a child with no
        // adapter position (-1), also gives false.
        return first != null && getChildAdapterPosition(first) > 0;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The listener is called on every scroll step while this holds, and nothing is sent when
        // the list scrolls back.
        if (newsPositionListener != null && isScrolledToNews()) {
            newsPositionListener.showBackHomeButton();
        }
    }
}
