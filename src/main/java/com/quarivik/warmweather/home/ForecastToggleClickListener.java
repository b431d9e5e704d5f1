/*
 * Click handler for the 15-day forecast panel, where the mode chosen at construction decides the
 * action. Mode 0 selects the trend view and mode 1 selects the list view; each restyles both
 * toggle labels and swaps which content is visible. Mode 2 flips the layout's expanded flag,
 * refreshes the list adapter, and updates the see-more label and arrow. Every mode casts target to
 * BeautyDays15ForecastLayout, so another target type fails with ClassCastException on click.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oh.app.R;
import com.oh.app.main.home.view.BeautyDays15ForecastLayout;

public final class ForecastToggleClickListener implements View.OnClickListener {
    /**
     * Only 0, 1 and 2 are handled. Any other value makes onClick throw NullPointerException.
     */
    public final int mode;
    /**
     * Declared as Object, but every handled mode requires a BeautyDays15ForecastLayout.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        switch (mode) {
            case 0: {
                // Show the trend view
                BeautyDays15ForecastLayout layout = (BeautyDays15ForecastLayout) target;
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeTrend
                        .setTextColor(ContextCompat.getColor(layout.getContext(), R.color.days15_toggle_selected_text_color));
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeData
                        .setTextColor(ContextCompat.getColor(layout.getContext(), R.color.days15_toggle_not_selected_text_color));
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeTrend
                        .setBackgroundResource(R.drawable.bg_days15_toggle_selected);
                // Resource id 0 clears the background, so only the selected toggle shows the
                // selected drawable.
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeData.setBackgroundResource(0);
                ViewGroup trendView = BeautyDays15ForecastLayout.getBinding(layout).rvDataTrend;
                trendView.setVisibility(View.VISIBLE);
                ViewGroup listView = BeautyDays15ForecastLayout.getBinding(layout).rvDataList;
                listView.setVisibility(View.GONE);
                LinearLayout seeMore = BeautyDays15ForecastLayout.getBinding(layout).llSeeMore;
                // The see-more row is hidden in trend mode and shown only with the list in mode 1.
                seeMore.setVisibility(View.GONE);
                break;
            }
            case 1: {
                // Show the list view
                BeautyDays15ForecastLayout layout = (BeautyDays15ForecastLayout) target;
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeTrend
                        .setTextColor(ContextCompat.getColor(layout.getContext(), R.color.days15_toggle_not_selected_text_color));
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeData
                        .setTextColor(ContextCompat.getColor(layout.getContext(), R.color.days15_toggle_selected_text_color));
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeData
                        .setBackgroundResource(R.drawable.bg_days15_toggle_selected);
                BeautyDays15ForecastLayout.getBinding(layout).tvChangeModeTrend.setBackgroundResource(0);
                ViewGroup trendView = BeautyDays15ForecastLayout.getBinding(layout).rvDataTrend;
                trendView.setVisibility(View.GONE);
                ViewGroup listView = BeautyDays15ForecastLayout.getBinding(layout).rvDataList;
                listView.setVisibility(View.VISIBLE);
                LinearLayout seeMore = BeautyDays15ForecastLayout.getBinding(layout).llSeeMore;
                // Showing see-more here pairs it with the list, since mode 2 changes what the list
                // shows.
                seeMore.setVisibility(View.VISIBLE);
                break;
            }
            case 2: {
                // Expand or collapse the list
                BeautyDays15ForecastLayout layout = (BeautyDays15ForecastLayout) target;
                // XOR with true flips the flag. The adapter is then told to rebind every row.
                layout.expanded ^= true;
                layout.listAdapter.notifyDataSetChanged();
                boolean expanded = layout.expanded;
                BeautyDays15ForecastLayoutBinding binding = layout.binding;
                TextView seeMoreText = binding.tvSeeMore;
                TextView arrowView;
                Context context;
                int drawableRes;
                // When expanded, the label reads less with an up arrow; when collapsed, it reads
                // more with a down arrow.
                if (expanded) {
                    seeMoreText.setText(layout.getResources().getString(R.string.days15_less));
                    arrowView = BeautyDays15ForecastLayout.getBinding(layout).tvSeeMore;
                    context = layout.getContext();
                    drawableRes = R.drawable.ic_arrow_up;
                } else {
                    seeMoreText.setText(layout.getResources().getString(R.string.days15_more));
                    arrowView = BeautyDays15ForecastLayout.getBinding(layout).tvSeeMore;
                    context = layout.getContext();
                    drawableRes = R.drawable.ic_arrow_down;
                }
                // The drawable goes in the end slot. Passing null for the other three slots clears
                // any drawables there.
                arrowView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, drawableRes), null);
                return;
            }
            default:
                // Throwing null raises NullPointerException for any unhandled mode.
                throw null;
        }
    }

    public ForecastToggleClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
