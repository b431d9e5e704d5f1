package com.quarivik.warmweather.home;

import androidx.fragment.app.Fragment;

/** The main screen's weather tab; its content comes with that tab's own work. */
public final class WeatherFragment extends Fragment {
}
