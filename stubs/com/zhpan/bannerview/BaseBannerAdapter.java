// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview, 3.x), which the registry
// does not serve: the banner's pages, one per item, inflated from getLayoutId and bound by onBind.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {
    private final List<T> data = new ArrayList<>();

    public abstract int getLayoutId(int viewType);

    public abstract VH createViewHolder(ViewGroup parent, View itemView, int viewType);

    protected abstract void onBind(VH holder, T data, int position, int pageSize);

    void setData(List<T> items) {
        data.clear();
        data.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return createViewHolder(parent, itemView, viewType);
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBind(holder, data.get(position), position, data.size());
    }

    @Override
    public int getItemCount() {
        // Returns only the item count, where BannerViewPager's adapter reports a far larger count
        // so that looping works.
        return data.size();
    }
}
