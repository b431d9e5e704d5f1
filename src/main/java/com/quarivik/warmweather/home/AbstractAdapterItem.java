/*
 * Adapts FlexibleAdapter's item callbacks to app-named hooks that subclasses override. Each
 * FlexibleAdapter entry point casts the adapter to ItemAdapter and forwards the call: getLayoutRes
 * goes to getLayoutId, createViewHolder to onCreateViewHolder, bindViewHolder to onBindViewHolder,
 * and attach and detach to the ToWindow hooks. The defaults do nothing, except that the layout is
 * 0 and onCreateViewHolder throws, so every concrete item overrides at least those two.
 */
package com.quarivik.warmweather.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;

/**
 * The app's list item: FlexibleAdapter's item, with the method names the app's items override
 * (getLayoutId for getLayoutRes, onCreateViewHolder/onBindViewHolder, the ItemAdapter forms).
 */
public abstract class AbstractAdapterItem<VH extends RecyclerView.ViewHolder> extends AbstractFlexibleItem<VH> {

    @Override
    public int getLayoutRes() {
        return getLayoutId();
    }

    public int getLayoutId() {
        // 0 names no layout resource, so each item must return its own layout id.
        return 0;
    }

    /** Items are equal only to themselves, unless an item says otherwise. */
    @Override
    public boolean equals(Object other) {
        // With identity equality, a new instance holding the same data counts as a different item
        // to any lookup by equals. hashCode matches this by using the identity hash.
        return other == this;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    /** A view-type number an item may declare; the feed orders by ItemLayoutSpec.getSpanSize. */
    public int getViewType() {
        return 0;
    }

    @Override
    @SuppressWarnings("unchecked")
    public VH createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        // Every adapter passed in must be an ItemAdapter or the cast throws ClassCastException.
        // The cast of the result to VH is unchecked, so a holder of the wrong type fails only
        // where it is used.
        return (VH) createViewHolder(view, (ItemAdapter<?>) adapter);
    }

    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return onCreateViewHolder(view, adapter);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(View view, ItemAdapter<?> adapter) {
        // Reached whenever a subclass overrides neither onCreateViewHolder nor createViewHolder.
        throw new UnsupportedOperationException("createViewHolder");
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, VH holder, int position, List<Object> payloads) {
        // The holder is widened to a plain ViewHolder, so subclasses bind without its generic
        // type.
        bindViewHolder((ItemAdapter<?>) adapter, (RecyclerView.ViewHolder) holder, position, payloads);
    }

    public void bindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder(adapter, holder, position, payloads);
    }

    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
    }

    @Override
    public void onViewAttached(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        onViewAttachedToWindow((ItemAdapter<?>) adapter, holder, position);
    }

    public void onViewAttachedToWindow(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onViewDetached(FlexibleAdapter<IFlexible> adapter, VH holder, int position) {
        onViewDetachedFromWindow((ItemAdapter<?>) adapter, holder, position);
    }

    public void onViewDetachedFromWindow(ItemAdapter<?> adapter, RecyclerView.ViewHolder holder, int position) {
    }
}
