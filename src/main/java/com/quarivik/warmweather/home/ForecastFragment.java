/*
 * Hosts the forecast pager screen. onCreateView returns an empty full-size FrameLayout at once and
 * inflates the real layout with AsyncLayoutInflater. When inflation finishes, the callback checks
 * each required child view, builds a WeatherBinding, creates the WeatherPagerController from the
 * host activity and that binding, and only then adds the inflated view to the frame. onAttach must
 * run first, because it stores the host BaseActivity that both steps use. onDestroy destroys each
 * page holder and unregisters the controller's refresh receiver.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.asynclayoutinflater.view.AsyncLayoutInflater;
import androidx.fragment.app.Fragment;

import com.oh.app.R;
import com.oh.app.main.forecast.views.CustomScrollView;
import com.oh.app.main.forecast.views.CustomViewPager;

import java.util.Iterator;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import kotlin.jvm.internal.Intrinsics;

public final class ForecastFragment extends Fragment implements ForecastCallback {
    public BaseActivity activity;

    public WeatherBinding binding;

    /**
     * Stays null until asynchronous inflation completes, so any code that uses it must handle
     * null.
     */
    public WeatherPagerController presenter;

    @Override
    public void onPageShown() {
		Analytics.logEvent("forecast_page_viewed", null);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		WeatherPagerController presenter = this.presenter;
		// The null check covers a fragment that is destroyed before inflation finished.
		if (presenter != null) {
			DayPagerAdapter pagerAdapter = presenter.pagerAdapter;
			// Each DayPageHolder kept in the pager adapter's viewMap is destroyed before the
			// receiver is unregistered.
			Iterator<Map.Entry<Integer, DayPageHolder>> iterator = pagerAdapter.viewMap.entrySet().iterator();

			while (iterator.hasNext()) {
				Map.Entry<Integer, DayPageHolder> entry = iterator.next();
				DayPageHolder dayPageHolder = entry.getValue();
				dayPageHolder.destroy();
			}

			try {
				presenter.hostContext.unregisterReceiver(presenter.refreshReceiver);
			} catch (Throwable ignored) {
				// the receiver may not be registered
			}
		}
	}

	@Override
	public void onAttach(Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		super.onAttach(context);
		// The cast requires the host to be a BaseActivity; any other context throws
		// ClassCastException.
		activity = (BaseActivity) context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");
		BaseActivity hostActivity = activity;
		if (hostActivity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}
		FrameLayout frameLayout = new FrameLayout(hostActivity);
		frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		BaseActivity inflaterActivity = activity;
		if (inflaterActivity == null) {
			Intrinsics.throwUninitializedPropertyAccessException("activity");
			throw null;
		}
		new AsyncLayoutInflater(inflaterActivity).inflate(R.layout.fragment_forecast, frameLayout,
				new AsyncLayoutInflater.OnInflateFinishedListener() {
					@Override
					public final void onInflateFinished(View view, int resource, ViewGroup parent) {
						Intrinsics.checkNotNullParameter(view, "view");
						ForecastFragment fragment = ForecastFragment.this;
						// id tracks the view being looked up, so the exception below names
						// whichever required view is missing.
						int id = R.id.back_home_layout;
						LinearLayout backHomeLayout = view.findViewById(id);
						if (backHomeLayout != null) {
							id = R.id.custom_scroll_view;
							CustomScrollView customScrollView = view.findViewById(id);
							if (customScrollView != null) {
								id = R.id.indicator;
								MagicIndicator indicator = view.findViewById(id);
								if (indicator != null) {
									id = R.id.tv_current_city;
									TextView tvCurrentCity = view.findViewById(id);
									if (tvCurrentCity != null) {
										id = R.id.vp_weather;
										CustomViewPager vpWeather = view.findViewById(id);
										if (vpWeather != null) {
											// The inflated root is cast to LinearLayout, so the
											// layout's root must be one.
											LinearLayout linearLayout = (LinearLayout) view;
											WeatherBinding binding = new WeatherBinding(linearLayout, backHomeLayout, customScrollView,
													indicator, tvCurrentCity, vpWeather);
											fragment.binding = binding;
											fragment = ForecastFragment.this;
											BaseActivity baseActivity = fragment.activity;
											if (baseActivity == null) {
												Intrinsics.throwUninitializedPropertyAccessException("activity");
												throw null;
											}
											binding = fragment.binding;
											Intrinsics.checkNotNull(binding);
											fragment.presenter = new WeatherPagerController(baseActivity, binding);
											// The view joins the frame only after the controller
											// exists.
											frameLayout.addView(view);
											return;
										}
									}
								}
							}
						}

						String name = view.getResources().getResourceName(id);
						throw new NullPointerException("Missing required view with ID: ".concat(name));
					}
				});
		return frameLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		WeatherPagerController presenter = this.presenter;
	}

	@Override
	public void onStart() {
		super.onStart();
		WeatherPagerController presenter = this.presenter;
	}
}
