/*
 * Click handler that toggles a CollapsibleItem through its holder and then updates the arrow icon.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import com.oh.app.R;

public final class ToggleArrowClickListener implements View.OnClickListener {
    public final CollapsibleItem.CollapsibleViewHolder holder;
    public final CollapsibleItem item;

    @Override
    public final void onClick(View v) {
        holder.toggleExpanded();

        // Reads item.expanded after toggleExpanded, so the icon follows the state that call
        // leaves: true gives svg_arrow_down, false svg_arrow_up.
        holder.arrowView.setImageResource(item.expanded ? R.drawable.svg_arrow_down : R.drawable.svg_arrow_up);
    }

    public ToggleArrowClickListener(CollapsibleItem.CollapsibleViewHolder holder, CollapsibleItem item) {
        this.holder = holder;
        this.item = item;
    }
}
