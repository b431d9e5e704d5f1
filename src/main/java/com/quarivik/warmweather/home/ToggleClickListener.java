/*
 * One listener class serves the three controls of a Days15ForecastLayout, with the mode fixed at
 * construction. Modes 0 and 1 set the colours, backgrounds and visibility of the trend and list
 * views as mirror images from one boolean. Any other mode toggles the layout's expanded flag and
 * refreshes the list and the see-more button.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.app.main.home.view.Days15ForecastLayout;

/** The plain 15-day card's controls: 0 shows the trend, 1 the list, 2 expands or collapses the list. */
public final class ToggleClickListener implements View.OnClickListener {
    public final int mode;
    public final Days15ForecastLayout layout;

    public ToggleClickListener(int mode, Days15ForecastLayout layout) {
        this.mode = mode;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        Days15ForecastLayoutBinding binding = Days15ForecastLayout.getBinding(layout);
        int selected = ContextCompat.getColor(layout.getContext(), R.color.days15_toggle_selected_text_color);
        int notSelected = ContextCompat.getColor(layout.getContext(), R.color.days15_toggle_not_selected_text_color);
        if (mode == 0 || mode == 1) {
            boolean list = mode == 1;
            binding.tvTrend.setTextColor(list ? notSelected : selected);
            binding.tvList.setTextColor(list ? selected : notSelected);
            // Resource 0 removes the background from the control that is not chosen.
            binding.tvTrend.setBackgroundResource(list ? 0 : R.drawable.bg_days15_toggle_selected);
            binding.tvList.setBackgroundResource(list ? R.drawable.bg_days15_toggle_selected : 0);
            binding.rvDataTrend.setVisibility(list ? View.GONE : View.VISIBLE);
            binding.rvDataList.setVisibility(list ? View.VISIBLE : View.GONE);
            // The see-more row shows only in list mode.
            binding.llSeeMore.setVisibility(list ? View.VISIBLE : View.GONE);
        } else {
            layout.expanded ^= true;
            // The flag flips before the list is refreshed, and the button text and arrow below are
            // chosen from its new value.
            layout.listAdapter.notifyDataSetChanged();
            binding.tvSeeMore.setText(layout.getResources().getString(layout.expanded ? R.string.days15_less : R.string.days15_more));
            // Expanded shows the less text with an up arrow; collapsed shows the more text with a
            // down arrow.
            binding.tvSeeMore.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(layout.getContext(),
                    layout.expanded ? R.drawable.ic_arrow_up : R.drawable.ic_arrow_down), null);
        }
    }
}
