/*
 * Adds expand-and-collapse behavior to list rows on top of AbstractViewHolder. Clicks toggle
 * expandable rows, while long clicks and action-state changes collapse them through selectItem.
 * Every path reads its position from the holder and delegates to the shared adapter.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import androidx.annotation.CallSuper;

public abstract class ExpandableViewHolder extends AbstractViewHolder {
    /**
     * Collapses the row, then scrolls to it when its left or top edge lies before the parent's
     * origin, for example when y is negative after the collapse.
     */
    public void selectItem(int position) {
        adapter.collapse(position, false);
        if (itemView.getX() < 0 || itemView.getY() < 0) {
            adapter.recyclerView.scrollToPosition(position);
        }
    }

    @CallSuper
    @Override
    public void onActionStateChanged(int adapterPosition, int flags) {
        if (adapter.isExpanded(getItemPosition())) {
            selectItem(adapterPosition);
        }
        super.onActionStateChanged(adapterPosition, flags);
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        if (adapter.isExpandable(getItemPosition())) {
            toggleItem();
        }
        super.onClick(v);
    }

    @CallSuper
    @Override
    public boolean onLongClick(View v) {
        final int adapterPosition = getItemPosition();
        if (adapter.isExpandable(adapterPosition)) {
            selectItem(adapterPosition);
        }
        return super.onLongClick(v);
    }

    public void toggleItem() {
        final int adapterPosition = getItemPosition();
        if (adapter.isExpanded(adapterPosition)) {
            selectItem(adapterPosition);
        } else if (!adapter.isSelected(adapterPosition)) {
            adapter.expand(adapterPosition, false, false, false);
        }
    }

    public ExpandableViewHolder(View itemView, ItemAdapter adapter) {
        super(itemView, adapter, false);
    }
}
