/*
 * Supplies a life-index card whose ViewPager holds up to two pages, each a four-column grid
 * RecyclerView with its own ItemAdapter. The source data lives in items. The first bind creates
 * one LifeIndexPagerAdapter and fills it through setData, and later binds reuse that adapter.
 * setData splits the data into pages of LifeIndexEntryItem objects, and the pager shows a second
 * page only when there are more than 16 entries. Each bind links the tab indicator to the pager.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oh.app.R;

import eu.davidea.flexibleadapter.common.SmoothScrollGridLayoutManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class LifeIndexItem extends AbstractAdapterItem implements ItemLayoutSpec {
	public final Context context;
	/**
	 * Null until the first bind; hashCode counts it as 0 while it is null, so the hash changes
	 * once it is created.
	 */
	public LifeIndexPagerAdapter pagerAdapter;
	public final ArrayList<LifeIndexData> items;

	@Override
	public int getLayoutRes() {
		return R.layout.beauty_layout_home_life_index_item;
	}

	@Override
	public int getSpanSize() {
		return 6;
	}

	public static final class LifeIndexHolder extends AbstractViewHolder {
		public final LifeIndexItemBinding binding;

		public LifeIndexHolder(LifeIndexItemBinding binding, ItemAdapter<?> adapter) {
			super(binding.root, adapter, false);
			Intrinsics.checkNotNullParameter(binding, "binding");
			Intrinsics.checkNotNullParameter(adapter, "adapter");
			this.binding = binding;
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter adapter) {
		// id tracks the current lookup, so the exception below names the missing view.
		int id = R.id.indicator;
		TabLayout indicator = (TabLayout) Helpers.findViewChecked(view, "view", adapter, "adapter", R.id.indicator);
		if (indicator != null) {
			id = R.id.title_label;
			AppCompatTextView titleLabel = view.findViewById(id);
			if (titleLabel != null) {
				id = R.id.vp_data;
				ViewPager vpData = view.findViewById(id);
				if (vpData != null) {
					LifeIndexItemBinding binding = new LifeIndexItemBinding((ConstraintLayout) view, indicator, titleLabel, vpData);
					Intrinsics.checkNotNullExpressionValue(binding, "BeautyLayoutHomeLifeIndexItemBinding.bind(view)");
					return new LifeIndexHolder(binding, adapter);
				}
			}
		}

		String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	@Override
	public void bindViewHolder(ItemAdapter adapter, RecyclerView.ViewHolder viewHolder, int position, List payloads) {
		LifeIndexHolder holder = (LifeIndexHolder) viewHolder;
		Intrinsics.checkNotNullParameter(adapter, "adapter");
		Intrinsics.checkNotNullParameter(holder, "holder");
		// items is copied only when the adapter is first made, so entries added to items after the
		// first bind are not shown unless setData is called again.
		LifeIndexPagerAdapter currentAdapter = pagerAdapter;
		if (currentAdapter == null) {
			currentAdapter = pagerAdapter = new LifeIndexPagerAdapter(context);
			currentAdapter.setData(items);
		}

		ViewPager vpData = holder.binding.vpData;
		Intrinsics.checkNotNullExpressionValue(vpData, "holder.binding.vpData");
		vpData.setAdapter(pagerAdapter);
		LifeIndexItemBinding binding = holder.binding;
		// setupWithViewPager builds tabs from the pager's adapter, which is why the adapter is set
		// first.
		binding.indicator.setupWithViewPager(binding.vpData);
	}

	@Override
	public boolean equals(Object equals) {
		return this == equals;
	}

	@Override
	public int hashCode() {
		int result = context.hashCode() * 31;
		LifeIndexPagerAdapter adapter = pagerAdapter;
		result += (adapter == null) ? 0 : adapter.hashCode();
		return result * 31 + items.hashCode();
	}

	public LifeIndexItem(Context context) {
		super();
		Intrinsics.checkNotNullParameter(context, "context");
		this.context = context;
		items = new ArrayList<>();
	}

	public static final class LifeIndexPagerAdapter extends PagerAdapter {
		public final Context context;
		public final ArrayList<LifeIndexData> items;
		/**
		 * Holds two ItemAdapter instances from the constructor onward; setData and instantiateItem
		 * index them by page number 0 and 1.
		 */
		public final ArrayList<ItemAdapter<AbstractAdapterItem<?>>> pages;

		@Override
		public void destroyItem(ViewGroup container, int position, Object any) {
			Intrinsics.checkNotNullParameter(container, "container");
			Intrinsics.checkNotNullParameter(any, "any");
			if (any instanceof View) {
				container.removeView((View) any);
			}

		}

		@Override
		public int getCount() {
			// More than 16 entries give two pages: 20 entries give 2, while exactly 16 or an empty
			// list give 1.
			return (this.items.size() > 16) ? 2 : 1;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			Intrinsics.checkNotNullParameter(container, "container");
			// The inflated layout's root is the RecyclerView itself, so the whole view is cast to
			// it.
			View view = LayoutInflater.from(this.context).inflate(R.layout.beauty_layout_home_life_index_recycler_view, container, false);
			if (view != null) {
				RecyclerView recyclerView = (RecyclerView) view;
				Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
				recyclerView.setLayoutManager(new SmoothScrollGridLayoutManager(this.context, 4));
				// A position outside 0..1 leaves the grid with no adapter.
				if (0 <= position && 1 >= position) {
					Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
					recyclerView.setAdapter(this.pages.get(position));
				}

				container.addView(recyclerView);
				Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.root");
				return recyclerView;
			} else {
				throw new NullPointerException("rootView");
			}
		}

		@Override
		public boolean isViewFromObject(View view, Object any) {
			Intrinsics.checkNotNullParameter(view, "view");
			Intrinsics.checkNotNullParameter(any, "any");
			// instantiateItem returns the view itself as the page key, so an identity check is
			// enough.
			return view == any;
		}

		// Splits the data into up to two pages of 16 entries each
		public final void setData(List<LifeIndexData> data) {
			Intrinsics.checkNotNullParameter(data, "data");
			items.clear();
			items.addAll(data);

			// Both pages are refilled on every call: page 0 takes indices 0-15 and page 1 takes
			// 16-31, so 20 entries leave page 1 with 4 and 10 entries leave it empty; entries past
			// index 31 go to no page.
			for (int i = 0; i <= 1; ++i) {
				ArrayList pageItems = new ArrayList();
				int end = (i + 1) * 16;

				for (int index = i * 16; index < end && index < data.size(); ++index) {
					pageItems.add(new LifeIndexEntryItem(context, data.get(index)));
				}

				pages.get(i).updateDataSet(pageItems);
			}

			// Makes the ViewPager read getCount again after the entry count changes.
			notifyDataSetChanged();
		}

		public LifeIndexPagerAdapter(Context context) {
			super();
			Intrinsics.checkNotNullParameter(context, "context");
			this.context = context;
			this.items = new ArrayList<>();
			this.pages = new ArrayList<>();
			// Each of the two page adapters starts from EmptyItems.EMPTY.
			this.pages.add(new ItemAdapter(EmptyItems.EMPTY));
			this.pages.add(new ItemAdapter(EmptyItems.EMPTY));
		}
	}
}
