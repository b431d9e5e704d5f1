/*
 * Shows one styled title line in a list. createViewHolder wraps the single tv_brief view in a
 * binding held by Day40TitleViewHolder, and bindViewHolder copies the public title field into it.
 * The title is set from outside and read only at bind time, so a change shows up on the next bind.
 */
package com.quarivik.warmweather.home;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;
import com.oh.app.view.TypefaceTextView;

import java.util.List;

public final class Day40TitleAdapter extends AbstractAdapterItem {
    /**
     * May be null; then the text view shows empty text and hashCode returns 0.
     */
    public SpannableStringBuilder title;

    @Override
    public int getLayoutRes() {
        return R.layout.layout_day40_title_item;
    }

    @Override
    public boolean equals(Object other) {
        return other == this;
    }

    /**
     * Equality is by identity while the hash follows the current title, so the same instance gives
     * a different hash after its title changes.
     */
    @Override
    public int hashCode() {
        SpannableStringBuilder title = this.title;
        return title != null ? title.hashCode() : 0;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
        // If tv_brief is absent, a NullPointerException naming its resource is thrown. The root is
        // cast to FrameLayout.
        TypefaceTextView tvBrief = (TypefaceTextView) Utils.checkArgsAndFindView(view, "view", adapter, "adapter", R.id.tv_brief);
        if (tvBrief == null) {
            String resourceName = view.getResources().getResourceName(R.id.tv_brief);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LayoutDay40TitleItemBinding binding = new LayoutDay40TitleItemBinding((FrameLayout) view, tvBrief);
        NullChecks.checkValueNotNull(binding, "LayoutDay40TitleItemBinding.bind(view)");
        return new Day40TitleViewHolder(binding, adapter);
    }

    @Override
    public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder oldHolder, int position, List payloads) {
        NullChecks.checkParamNotNull(adapter, "adapter");
        NullChecks.checkParamNotNull(oldHolder, "holder");
        Day40TitleViewHolder holder = (Day40TitleViewHolder) oldHolder;
        TextView tvBrief = holder.binding.tvBrief;
        NullChecks.checkValueNotNull(tvBrief, "holder.binding.tvBrief");
        tvBrief.setText(this.title);
    }

    public static final class Day40TitleViewHolder extends AbstractViewHolder {
        public final LayoutDay40TitleItemBinding binding;

        public Day40TitleViewHolder(LayoutDay40TitleItemBinding binding, ItemAdapter<?> adapter) {
            super(binding.root, adapter, false);
            NullChecks.checkParamNotNull(binding, "binding");
            NullChecks.checkParamNotNull(adapter, "adapter");
            this.binding = binding;
        }
    }
}
