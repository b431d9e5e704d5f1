/*
 * Runnable that switches the chrome of BeautyDays40DetailActivity based on scroll state. While the
 * scroll view reports being scrolled, the toolbar container is hidden and the back-home layout is
 * shown; otherwise the reverse happens. It reads activity.binding again at every step, so it must
 * run only after the activity has set its binding, or an uninitialized-property exception is
 * thrown.
 */
package com.quarivik.warmweather.home;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.oh.app.modules.days40.BeautyDays40DetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarVisibilityUpdater implements Runnable {

	public final BeautyDays40DetailActivity activity;

	public ToolbarVisibilityUpdater(BeautyDays40DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		BeautyDays40DetailActivity activity = this.activity;
		Days40DetailBinding binding = activity.binding;
		if (binding == null) {
			Intrinsics.throwUninitializedPropertyAccessException("binding");
			throw null;
		}
		if (binding.scrollView.isScrolled()) {
			Days40DetailBinding toolbarBinding = activity.binding;
			if (toolbarBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			FrameLayout toolbarContainer = toolbarBinding.toolbarContainer;
			Intrinsics.checkNotNullExpressionValue(toolbarContainer, "binding.toolbarContainer");
			// 4 is View.INVISIBLE, so the toolbar keeps its space; 0 is View.VISIBLE.
			toolbarContainer.setVisibility(4);
			Days40DetailBinding homeBinding = activity.binding;
			if (homeBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			LinearLayout backHomeLayout = homeBinding.backHomeLayout;
			Intrinsics.checkNotNullExpressionValue(backHomeLayout, "binding.backHomeLayout");
			backHomeLayout.setVisibility(0);
		} else {
			Days40DetailBinding toolbarBinding = activity.binding;
			if (toolbarBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			FrameLayout toolbarContainer = toolbarBinding.toolbarContainer;
			Intrinsics.checkNotNullExpressionValue(toolbarContainer, "binding.toolbarContainer");
			toolbarContainer.setVisibility(0);
			Days40DetailBinding homeBinding = activity.binding;
			if (homeBinding == null) {
				Intrinsics.throwUninitializedPropertyAccessException("binding");
				throw null;
			}
			LinearLayout backHomeLayout = homeBinding.backHomeLayout;
			Intrinsics.checkNotNullExpressionValue(backHomeLayout, "binding.backHomeLayout");
			// 8 is View.GONE, so the back-home layout takes no space while the view is not
			// scrolled.
			backHomeLayout.setVisibility(8);
		}

	}
}
