/*
 * Shows an express ad card as one RecyclerView item. createViewHolder gathers the card's child
 * views into a binding, creates an OhExpressAdView with its placements and a listener tied to this
 * item and binding, and adds it to the container. onBindViewHolder switches the ad and sets the
 * background and bottom spacing. onViewAttachedToWindow records the holder, and release destroys
 * that holder's ad view, so release does nothing before the first attach.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.ad.core.expressad.OhExpressAdView;
import com.oh.app.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ExpressAdItem extends AbstractAdapterItem implements ItemLayoutSpec, ReleasableItem {

    public final Context context;
    public final String label;
    /**
     * The holder last attached to the window, kept after it is detached; release acts on this
     * holder alone.
     */
    public ExpressAdViewHolder holder;

    /**
     * Returned by getSpanSize as is.
     */
    public int spanCount;
    /**
     * 0 selects R.drawable.main_card_bg; any other value is used as the container's background
     * resource.
     */
    public int backgroundRes;

    /**
     * Each flag shows its view only when the ad view has more than one child.
     */
    public boolean showBottomLine;
    public boolean showBottomOffset;

    @Override
    public int getLayoutId() {
        return R.layout.layout_express_card_item;
    }

    @Override
    public int getSpanSize() {
        return spanCount;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View v, ItemAdapter adapter) {
        int missingId = R.id.ad_bottom_line;
        // missingId tracks the view being looked up, so the exception names the first absent one
        // in the order ad_bottom_line, ad_bottom_offset, ad_container.
        View adBottomLine = MathUtil.findViewChecked(v, "view", adapter, "adapter", R.id.ad_bottom_line);
        if (adBottomLine != null) {
            missingId = R.id.ad_bottom_offset;
            View adBottomOffset = v.findViewById(R.id.ad_bottom_offset);
            if (adBottomOffset != null) {
                missingId = R.id.ad_container;
                FrameLayout adContainer = (FrameLayout) v.findViewById(R.id.ad_container);
                if (adContainer != null) {
                    LayoutExpressCardItemBinding binding = new LayoutExpressCardItemBinding(
                            (LinearLayout) v, adBottomLine, adBottomOffset, adContainer);
                    Intrinsics.checkNotNullExpressionValue(binding, "LayoutExpressCardItemBinding.bind(view)");
                    // One ad view is created per holder, not per bind, and stays inside
                    // ad_container; later binds reuse it through switchAd.
                    OhExpressAdView expressAdView = new OhExpressAdView(context, "ExpressInApp");
                    expressAdView.setMorePlacement("ExpressManyInOne");
                    expressAdView.setExpressAdViewListener(new ExpressAdItemListener(this, binding));

                    binding.adContainer.addView(expressAdView);
                    ExpressAdViewHolder holder = new ExpressAdViewHolder(binding, expressAdView, adapter);
                    return holder;
                }
            }
        }
        String resourceName = v.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }

    @Override
    public void onBindViewHolder(ItemAdapter adapter,
                                 RecyclerView.ViewHolder viewHolder, int position, List payload) {
        ExpressAdViewHolder holder = (ExpressAdViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(holder, "holder");

        String message = "bindViewHolder(), label = " + label + ", holder = " + holder;
        // Runs on every bind, so each rebind of a holder asks its ad view to switch ads.
        holder.adView.switchAd();

        if (backgroundRes != 0) {
            holder.binding.adContainer.setBackgroundResource(backgroundRes);
        } else {
            holder.binding.adContainer.setBackgroundResource(R.drawable.main_card_bg);
        }

        // The child count is read after switchAd; with one child or none both spacer views stay
        // GONE whatever the flags, e.g. showBottomOffset true with a single child still gives
        // GONE.
        if (showBottomOffset && holder.adView.getChildCount() > 1) {
            View view = holder.binding.adBottomOffset;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.adBottomOffset");
            view.setVisibility(View.VISIBLE);
        } else {
            View view = holder.binding.adBottomOffset;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.adBottomOffset");
            view.setVisibility(View.GONE);
        }

        if (showBottomLine && holder.adView.getChildCount() > 1) {
            View view = holder.binding.adBottomLine;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.adBottomLine");
            view.setVisibility(View.VISIBLE);
        } else {
            View view = holder.binding.adBottomLine;
            Intrinsics.checkNotNullExpressionValue(view, "holder.binding.adBottomLine");
            view.setVisibility(View.GONE);
        }

    }

    @Override
    public void onViewAttachedToWindow(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int pos) {
        ExpressAdViewHolder holder = (ExpressAdViewHolder) viewHolder;
        this.holder = holder;
    }

    /**
     * Only the ad view of the last attached holder is destroyed, whether or not it is still
     * attached.
     */
    @Override
    public void release() {
        if (holder != null) {
            OhExpressAdView expressAdView = holder.adView;

            if (expressAdView != null) {
                expressAdView.destroy();
            }
        }
    }


    public ExpressAdItem(Context context, String label) {
        this.context = context;
        this.label = label;
        // Only showBottomOffset gets a non-default start; spanCount and backgroundRes start at 0
        // and showBottomLine at false.
        this.showBottomOffset = true;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public int hashCode() {
        // holder is part of the hash, so the value changes after the first onViewAttachedToWindow
        // even though equals is identity; context and label must be non-null.
        int result = this.context.hashCode();
        result = 31 * result + this.label.hashCode();
        result = 31 * result + (this.holder != null ? this.holder.hashCode() : 0);
        result = 31 * result + this.backgroundRes;
        return result;
    }

    public static final class ExpressAdViewHolder extends AbstractViewHolder {

        public final LayoutExpressCardItemBinding binding;

        /**
         * Kept so binds and release reach the ad view without searching adContainer.
         */
        public final OhExpressAdView adView;

        public ExpressAdViewHolder(LayoutExpressCardItemBinding binding, OhExpressAdView expressAdView, ItemAdapter<?> adapter) {
            super(binding.root, adapter, false);
            Intrinsics.checkNotNullParameter(binding, "binding");
            Intrinsics.checkNotNullParameter(expressAdView, "expressAdView");
            Intrinsics.checkNotNullParameter(adapter, "adapter");
            this.binding = binding;
            this.adView = expressAdView;
        }
    }

}
