/*
 * Keeps the expand state on the item; it starts collapsed.
 */
package com.quarivik.warmweather.home;

import android.widget.ImageView;

/** A list item that can be expanded or collapsed; its holder shows the state with an arrow. */
public class CollapsibleItem {
    public boolean expanded;

    public static class CollapsibleViewHolder {
        public ImageView arrowView;
        public CollapsibleItem item;

        /**
         * Flips only the item's flag; item must be set first, and the arrow is not touched.
         */
        public void toggleExpanded() {
            item.expanded = !item.expanded;
        }
    }
}
