/*
 * Answers visible-position, orientation and span-count queries for whichever RecyclerView layout
 * manager is in use. It handles StaggeredGridLayoutManager on its own path, apart from
 * LinearLayoutManager and its GridLayoutManager subclass. Every query goes through
 * getActiveLayoutManager, so it reflects the current manager. For staggered grids, the per-span
 * results are reduced to one position, looping up to getSpanCount.
 */
package com.quarivik.warmweather.home;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LayoutManagerWrapper implements PagingLayoutInfo {
	public RecyclerView.LayoutManager layoutManager;
	public RecyclerView recyclerView;

	/**
	 * A wrapper built from a RecyclerView follows any later setLayoutManager call; the stored
	 * layoutManager is only a snapshot.
	 */
	public LayoutManagerWrapper(RecyclerView recyclerView) {
		this.layoutManager = recyclerView.getLayoutManager();
		this.recyclerView = recyclerView;
	}

	/**
	 * A wrapper built from a bare layout manager leaves recyclerView null, so this manager is
	 * always used.
	 */
	public LayoutManagerWrapper(RecyclerView.LayoutManager layoutManager) {
		this.layoutManager = layoutManager;
	}

	public final RecyclerView.LayoutManager getActiveLayoutManager() {
		RecyclerView recyclerView = this.recyclerView;
		return recyclerView != null ? recyclerView.getLayoutManager() : this.layoutManager;
	}

	@Override
	public int findFirstCompletelyVisibleItemPosition() {
		RecyclerView.LayoutManager layoutManager = this.getActiveLayoutManager();
		int result = 0;
		// A staggered grid reports one first completely visible position per span, and the
		// smallest wins; for example, spans reporting [3, 1, 2] give 1.
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;

			int firstVisibleItemPosition = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null)[0];
			for (int i = 1; i < getSpanCount(); i++) {
				int current = staggeredLayoutManager.findFirstCompletelyVisibleItemPositions(null)[i];
				if (current < firstVisibleItemPosition) {
					firstVisibleItemPosition = current;
				}
			}
			result = firstVisibleItemPosition;
		} else {
			// Any other manager must be a LinearLayoutManager (GridLayoutManager counts as one);
			// otherwise this cast throws ClassCastException.
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			result = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
		}

		return result;
	}

	@Override
	public int findLastCompletelyVisibleItemPosition() {
		RecyclerView.LayoutManager layoutManager = this.getActiveLayoutManager();
		int result = 0;
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;

			// Here the largest per-span position wins; for example, [7, 9, 8] gives 9.
			int lastVisibleItemPosition = staggeredLayoutManager.findLastCompletelyVisibleItemPositions(null)[0];
			for (int i = 1; i < getSpanCount(); i++) {
				int current = staggeredLayoutManager.findLastCompletelyVisibleItemPositions(null)[i];
				if (current > lastVisibleItemPosition) {
					lastVisibleItemPosition = current;
				}
			}
			result = lastVisibleItemPosition;
		} else {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			result = linearLayoutManager.findLastCompletelyVisibleItemPosition();
		}

		return result;
	}

	@Override
	public int findLastVisibleItemPosition() {
		RecyclerView.LayoutManager layoutManager = this.getActiveLayoutManager();
		int result = 0;
		if (layoutManager instanceof StaggeredGridLayoutManager) {
			StaggeredGridLayoutManager staggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;

			// Same reduction as above, but partly visible items count too.
			int lastVisibleItemPosition = staggeredLayoutManager.findLastVisibleItemPositions(null)[0];
			for (int i = 1; i < getSpanCount(); i++) {
				int current = staggeredLayoutManager.findLastVisibleItemPositions(null)[i];
				if (current > lastVisibleItemPosition) {
					lastVisibleItemPosition = current;
				}
			}
			result = lastVisibleItemPosition;
		} else {
			LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
			result = linearLayoutManager.findLastVisibleItemPosition();
		}

		return result;
	}

	@Override
	public int getOrientation() {
		RecyclerView.LayoutManager layoutManager = this.getActiveLayoutManager();
		// GridLayoutManager takes the LinearLayoutManager branch; a null or unknown manager falls
		// back to RecyclerView.VERTICAL.
		int orientation = -1;
		if (layoutManager instanceof LinearLayoutManager) {
			orientation = ((LinearLayoutManager) layoutManager).getOrientation();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
		} else {
			orientation = RecyclerView.VERTICAL;
		}
		return orientation;
	}

	@Override
	public int getSpanCount() {
		RecyclerView.LayoutManager layoutManager = this.getActiveLayoutManager();
		int spanCount = -1;
		if (layoutManager instanceof GridLayoutManager) {
			spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
		} else if (layoutManager instanceof StaggeredGridLayoutManager) {
			spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
		} else {
			// Linear lists and null or unknown managers count as one span.
			spanCount = 1;
		}
		return spanCount;
	}

}
