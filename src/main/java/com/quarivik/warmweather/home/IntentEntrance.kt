package com.quarivik.warmweather.home

import android.content.Intent

/** Names the entrance the main page was opened from (MainActivity reads EXTRA_KEY_ENTRY_NAME). */
fun Intent.putEntrance(entrance: String): Intent = putExtra("EXTRA_KEY_ENTRY_NAME", entrance)
