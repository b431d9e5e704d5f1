/*
 * Shows the days in a passed-in daily forecast where the high temperature rises or falls sharply
 * by the next day. onCreate reads the list from the intent and walks consecutive pairs to fill
 * trendDays and two counters. It writes a short count summary to the header, and only then
 * attaches TrendAdapter, which reads trendDays by position for each row. Because trendDays is
 * complete before the adapter is set, no change notification is needed.
 */
package com.oh.app.modules.days40

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quarivik.warmweather.home.ActivityDays40RainTrendDetailBinding
import com.quarivik.warmweather.home.BaseActivity
import com.quarivik.warmweather.home.DailyWeather
import com.quarivik.warmweather.home.StatusBarHelper
import com.quarivik.warmweather.home.TrendItemBinding
import com.quarivik.warmweather.home.TrendItemDecoration
import com.quarivik.warmweather.home.WeatherMapper
import com.oh.app.R
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class BeautyDays40TemperatureTrendDetailActivity : BaseActivity() {

    /**
     * Assigned first thing in onCreate; the rain detail screen inflates the same layout binding.
     */
    lateinit var binding: ActivityDays40RainTrendDetailBinding
    /**
     * Filled once in onCreate and read by position in TrendAdapter; stays empty when the intent
     * carries no weather extra.
     */
    var trendDays: ArrayList<TrendDay> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDays40RainTrendDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarHelper.getInstance(this).let {
            it.setupTransparent()
            it.setupStatusBarColor()
        }
        // Adds the status bar height to the existing top padding so content starts below the
        // status bar.
        binding.root.setPadding(
            binding.root.paddingLeft,
            binding.root.paddingTop + StatusBarHelper.statusBarHeight,
            binding.root.paddingRight,
            binding.root.paddingBottom
        )
        if (intent.hasExtra("EXTRA_WEATHER_DATA")) {
            // The extra must hold an ArrayList of DailyWeather for this cast to succeed.
            val weatherData = intent.getSerializableExtra("EXTRA_WEATHER_DATA") as ArrayList<DailyWeather>
            var coolingTrendDays = 0
            var heatingTrendDays = 0
            weatherData.let {
                for (i in it.indices) {
                    // The last day has no following day to compare with, so it only ever acts as
                    // day2 and is never listed itself.
                    if (i < it.size - 1) {
                        val day1 = it[i]
                        val day2 = it[i + 1]
                        // A change of at least 5° in the high temperature to the next day marks a trend day:
                        // type 0 for cooling, type 1 for heating
                        if (day1.maxTemperature.toInt() - day2.maxTemperature.toInt() >= 5) {
                            // The trend is recorded on the earlier day of the pair: highs of 20
                            // then 14 give 20 - 14 = 6, so the 20° day is added as cooling, while
                            // 20 then 16 gives 4 and adds nothing.
                            trendDays.add(TrendDay(0, it[i]))
                            coolingTrendDays++
                        } else if (day1.maxTemperature.toInt() - day2.maxTemperature.toInt() <= -5) {
                            trendDays.add(TrendDay(1, it[i]))
                            heatingTrendDays++
                        }
                    }
                }
            }

            // Each non-zero count becomes its number followed by a localized label; with 2 cooling
            // and 0 heating days only the cooling piece is added.
            val brief = ArrayList<String>()
            if (0 != coolingTrendDays) {
                brief.add("${coolingTrendDays}${resources.getString(R.string.days40_brief_cooling)}")
            }
            if (0 != heatingTrendDays) {
                brief.add("${heatingTrendDays}${resources.getString(R.string.days40_brief_heating)}")
            }
            // Pieces are joined with a full-width comma; when both counts are zero the list is
            // empty and the header text becomes empty.
            binding.tvCurrentCity.text = brief.joinToString("，")
        }
        binding.rvTrend.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Attached after trendDays is filled, so the first layout pass already sees every item.
        binding.rvTrend.adapter = TrendAdapter()
        binding.rvTrend.addItemDecoration(TrendItemDecoration(this))
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    inner class TrendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Formats month.day followed by the weekday name in parentheses, using the Chinese locale.
         */
        val dateFormat = SimpleDateFormat("MM.dd（EEEE）", Locale.CHINA)

        /**
         * Loaded once per adapter from assets and reused for every bound row.
         */
        val typeface = Typeface.createFromAsset(assets, "fonts/DINPro-Regular.otf")

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = TrendItemBinding.inflate(LayoutInflater.from(this@BeautyDays40TemperatureTrendDetailActivity), parent, false)
            return TrendViewHolder(binding)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast succeeds because onCreateViewHolder returns a TrendViewHolder for every
            // view type.
            holder as TrendViewHolder
            val item = trendDays[position]
            // The day's weather code picks the mapper entry whose label is shown as the weather
            // text.
            val weatherInfo = WeatherMapper.colorMapper[item.weatherData.weatherType]
            holder.binding.tvWeather.text = weatherInfo.label
            holder.binding.tvDate.text = dateFormat.format(item.weatherData.date)
            holder.binding.tvDate.typeface = typeface
            // Shows the range as min~max with a degree sign, for example 12~20°.
            holder.binding.tvTemperature.text = StringBuilder()
                .append(item.weatherData.minTemperature)
                .append("~")
                .append(item.weatherData.maxTemperature)
                .append("°")
                .toString()
            holder.binding.tvTemperature.typeface = typeface
            // The label is made visible and given the TrendDay type, 0 for cooling or 1 for
            // heating.
            holder.binding.trendLabel.visibility = View.VISIBLE
            holder.binding.trendLabel.setType(item.type)
        }

        override fun getItemCount(): Int {
            return trendDays.size
        }
    }

    inner class TrendViewHolder(val binding: TrendItemBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Pairs a day with its trend kind: type 0 when the next day's high is at least 5° lower, type
     * 1 when it is at least 5° higher.
     */
    data class TrendDay(val type: Int, val weatherData: DailyWeather)
}
