/*
 * The header row of the CPU cooler list. It binds the number of PackageTracker.items as a plural
 * label and wires the select-all text to a SelectAllClickListener over the adapter.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** The CPU cooler list's first row: how many apps were found, and "Select all". */
public final class CpuInfoItem extends AbstractAdapterItem<CpuInfoItem.ViewHolder> {

    @Override
    public int getLayoutId() {
        return R.layout.item_cpu_info;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder h = (ViewHolder) holder;
        int count = PackageTracker.items.size();
        // The count is passed twice, once to choose the plural form and once as the format
        // argument; in English, 3 picks the "other" form and fills in 3.
        h.countLabel.setText(h.itemView.getResources().getQuantityString(R.plurals.cpu_cooler_app_count, count, count));
        // Each bind attaches a new listener, replacing the one from the holder's earlier binding.
        h.selectAllLabel.setOnClickListener(new SelectAllClickListener((ItemAdapter) adapter));
    }

    @Override
    public boolean equals(Object other) {
        // All CpuInfoItem instances are equal and share one hash, so the adapter sees them as a
        // single row.
        return other instanceof CpuInfoItem;
    }

    @Override
    public int hashCode() {
        return CpuInfoItem.class.hashCode();
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView countLabel;
        public final TextView selectAllLabel;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            countLabel = view.findViewById(R.id.tv_app_count);
            selectAllLabel = view.findViewById(R.id.tv_select_all);
        }
    }
}
