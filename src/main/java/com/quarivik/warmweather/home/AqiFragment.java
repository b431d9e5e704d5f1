package com.quarivik.warmweather.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/** The main screen's air quality tab: hosts the AirQualityPage and frees it when its view goes. */
public final class AqiFragment extends Fragment {
    public BaseActivity activity;

    public PageAirQualityBinding binding;

    public AirQualityPage page;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (BaseActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = PageAirQualityBinding.inflate(inflater, container, false);
        page = new AirQualityPage(activity, binding);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (page != null) {
            activity.unregisterReceiver(page.regionReceiver);
            for (AbstractAdapterItem<?> item : page.items) {
                if (item instanceof ReleasableItem) {
                    ((ReleasableItem) item).release();
                }
            }
            page = null;
        }
    }
}
