/*
 * Builds the 40-day list from the day forecasts passed in the intent. It shows a title with the
 * count of rainy days and, only when there are days, a month calendar and a trend card, all in one
 * ItemAdapter. Every scroll event, and the back-to-top tap after it jumps to the top, posts a
 * ToolbarVisibilityUpdater to the scroll view's queue instead of running it inline.
 */
package com.oh.app.modules.days40

import android.os.Bundle
import android.text.SpannableStringBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import com.oh.app.R
import com.oh.app.main.forecast.views.CustomScrollView
import com.quarivik.warmweather.home.AbstractAdapterItem
import com.quarivik.warmweather.home.CalendarAdapter
import com.quarivik.warmweather.home.DailyWeather
import com.quarivik.warmweather.home.Day40TitleAdapter
import com.quarivik.warmweather.home.Day40TrendAdapterItem
import com.quarivik.warmweather.home.Days40DetailBinding
import com.quarivik.warmweather.home.ItemAdapter
import com.quarivik.warmweather.home.ToolbarVisibilityUpdater

/**
 * The 40-day detail screen that the forecast page's 40-day card opens: the rainy-day count, the
 * month calendar and the temperature trend card. Scrolled down, a back-to-top bar takes the
 * toolbar's place.
 */
class BeautyDays40DetailActivity : Days40DetailActivity() {
    lateinit var binding: Days40DetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Days40DetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val days = ArrayList<DailyWeather>()
        // Without the extra the list stays empty: the title then reports zero rainy days, and the
        // calendar and trend card are left out.
        if (intent.hasExtra("EXTRA_WEATHER_DATA")) {
            @Suppress("UNCHECKED_CAST")
            days.addAll(intent.getSerializableExtra("EXTRA_WEATHER_DATA") as ArrayList<DailyWeather>)
        }
        val items = ArrayList<AbstractAdapterItem<*>>()
        val title = Day40TitleAdapter()
        // A day counts only when its weatherType is one of the kinds in rainWeatherCodes. For
        // example, light rain, sunny and heavy rain give 2.
        title.title = SpannableStringBuilder(getString(R.string.days40_rainy_days, days.count { it.weatherType in rainWeatherCodes }))
        items.add(title)
        if (days.isNotEmpty()) {
            items.add(CalendarAdapter(this, days))
            items.add(trendItem(days))
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = ItemAdapter(items)
        binding.scrollView.setScrollChangedListener(object : CustomScrollView.ScrollChangedListener {
            override fun onScrolled(scrollY: Int) {
                binding.scrollView.post(ToolbarVisibilityUpdater(this@BeautyDays40DetailActivity))
            }
        })
        binding.backHomeLayout.setOnClickListener {
            binding.scrollView.scrollTo(0, 0)
            binding.scrollView.post(ToolbarVisibilityUpdater(this))
        }
        binding.btnBack.setOnClickListener { finish() }
    }

    /** The trend card: a day whose high falls by 5° or more by the next day counts as a fall, one that rises so as a rise. */
    private fun trendItem(days: List<DailyWeather>): Day40TrendAdapterItem {
        val item = Day40TrendAdapterItem(this)
        item.items.addAll(days)
        // Each day is compared with the next, so n days give n - 1 comparisons and a single day
        // gives none.
        for (i in 0 until days.size - 1) {
            // Highs are truncated to Int before subtracting. For example, 21.0 then 16.5 gives 21
            // - 16 = 5, a fall, while 21.0 then 17.0 gives 4, steady.
            val change = days[i].maxTemperature.toInt() - days[i + 1].maxTemperature.toInt()
            when {
                change >= 5 -> item.fallCount++
                change <= -5 -> item.riseCount++
                else -> item.steadyCount++
            }
        }
        val brief = ArrayList<String>()
        if (item.fallCount != 0) {
            brief.add(item.fallCount.toString() + getString(R.string.days40_brief_cooling))
        }
        if (item.riseCount != 0) {
            brief.add(item.riseCount.toString() + getString(R.string.days40_brief_heating))
        }
        // Steady days never appear in the brief, and with no falls and no rises the brief is an
        // empty string.
        item.briefText = SpannableStringBuilder(brief.joinToString(", "))
        return item
    }
}
