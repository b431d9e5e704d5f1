/*
 * Inflates the weather tab's binding and builds a HomePageController on it with the host activity,
 * which must be a BaseActivity. The controller lives until onDestroy calls destroy on it.
 */
package com.quarivik.warmweather.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The main screen's weather tab: the city pages of HomePageController. */
public final class WeatherFragment extends Fragment {
    public HomePageController controller;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentWeatherBinding binding = FragmentWeatherBinding.inflate(inflater, container, false);
        controller = new HomePageController((BaseActivity) getActivity(), binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The controller is null when onCreateView never ran, so destroy is skipped then.
        if (controller != null) {
            controller.destroy();
        }
    }
}
