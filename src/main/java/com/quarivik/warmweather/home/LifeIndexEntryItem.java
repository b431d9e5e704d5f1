/*
 * Renders one life suggestion as a grid cell. createViewHolder builds a ViewHolder that finds the
 * title and text views once. bindViewHolder copies the item's data into them on every bind, so
 * edits to the LifeIndexData fields show on the next bind.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.util.List;

/** A life-index grid cell: the suggestion's title and its text. */
public class LifeIndexEntryItem extends AbstractAdapterItem<LifeIndexEntryItem.ViewHolder> {
    public final Context context;
    public final LifeIndexData data;

    public LifeIndexEntryItem(Context context, LifeIndexData data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_life_index_entry;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The holder is cast, so this item must only be bound to holders it created; a null title
        // or desc shows as empty text.
        viewHolder.tvTitle.setText(data.title);
        viewHolder.tvDesc.setText(data.desc);
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final TextView tvTitle;
        public final TextView tvDesc;

        public ViewHolder(View view, ItemAdapter adapter) {
            super(view, adapter, false);
            // The views are looked up once per holder, not per bind; a layout lacking either id
            // leaves that field null.
            tvTitle = view.findViewById(R.id.tv_title);
            tvDesc = view.findViewById(R.id.tv_desc);
        }
    }
}
