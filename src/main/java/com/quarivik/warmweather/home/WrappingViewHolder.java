/*
 * Base RecyclerView holder that wraps the item view in a new FrameLayout for sticky headers and
 * keeps the original as wrappedView; otherwise the view is used as it is. getContentView returns
 * the wrapped view when there is one, else itemView. getCurrentPosition falls back to
 * cachedPosition while the adapter position is -1.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

public abstract class WrappingViewHolder extends RecyclerView.ViewHolder {
    public int cachedPosition = -1;
    public View wrappedView;

    public WrappingViewHolder(View view, ItemAdapter adapter, boolean stickyHeader) {
        super(stickyHeader ? new FrameLayout(view.getContext()) : view);
        if (stickyHeader) {
            // The wrapper takes layout params generated by the adapter's layout manager from the
            // child's own params, so it is sized like the unwrapped item. This needs
            // adapter.recyclerView to have a layout manager already.
            this.itemView.setLayoutParams(adapter.recyclerView.getLayoutManager().generateLayoutParams(view.getLayoutParams()));
            ((FrameLayout)this.itemView).addView(view);
            float itemElevation = ViewCompat.getElevation(view);
            // Only an elevated child passes its background and elevation up to the wrapper, so the
            // wrapper casts the shadow.
            if (itemElevation > 0.0F) {
                ViewCompat.setBackground(this.itemView, view.getBackground());
                ViewCompat.setElevation(this.itemView, itemElevation);
            }

            this.wrappedView = view;
        }

    }

    public final View getContentView() {
        View content = this.wrappedView;
        if (content == null) {
            content = this.itemView;
        }

        return content;
    }

    public final int getCurrentPosition() {
        int position = this.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION; cachedPosition also starts at -1, so both missing cases
        // return -1.
        return position == -1 ? this.cachedPosition : position;
    }
}
