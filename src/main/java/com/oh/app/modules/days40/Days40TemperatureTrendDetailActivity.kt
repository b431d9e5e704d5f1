/*
 * Reads a serialized list of daily weather from the launching intent and tags each day as cooling
 * (0), heating (1) or untagged by comparing its truncated high with the next day's high. It then
 * shows a summary of the two counts and a vertical list with one row per day. onCreate fills
 * trendDays before the adapter is attached, and the inner TrendAdapter reads that shared list
 * directly. If the intent lacks the extra, trendDays stays empty and the summary text is left as
 * inflated.
 */
package com.oh.app.modules.days40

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
import com.quarivik.warmweather.home.WeatherColorMapper
import com.oh.app.R
import java.text.SimpleDateFormat
import java.util.Locale

class Days40TemperatureTrendDetailActivity : BaseActivity() {
    lateinit var binding: ActivityDays40RainTrendDetailBinding
    val trendDays = ArrayList<TrendDay>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDays40RainTrendDetailBinding.inflate(layoutInflater)
        setContentView(binding.getRoot())
        val statusBarHelper = StatusBarHelper.with(this)
        statusBarHelper.transparentStatusBar()
        statusBarHelper.commit()
        // The status bar was just made transparent, so its height is added to the top padding to
        // keep the content from being drawn under it.
        binding.root.setPadding(binding.root.paddingLeft,
            binding.root.paddingTop + StatusBarHelper.statusBarHeight,
            binding.root.paddingRight,
            binding.root.getPaddingBottom()
        )

        if (intent.hasExtra("EXTRA_WEATHER_DATA")) {
            val weatherDataList: ArrayList<DailyWeather> =
                intent.getSerializableExtra("EXTRA_WEATHER_DATA") as ArrayList<DailyWeather>

            var heatingDays = 0
            var coolingDays = 0
            // A change of 5 degrees or more in the high temperature to the next day marks a cooling or heating day
            for (i in weatherDataList.indices) {
                // The last day has no following day to compare with, so it is always added
                // untagged.
                if (i < weatherDataList.size - 1) {
                    val current = weatherDataList.get(i)
                    val next = weatherDataList[i + 1]
                    // Highs are truncated before subtracting: 30.4 followed by 24.9 gives 30 - 24
                    // = 6, a cooling day (type 0), while 20 followed by 26 gives -6, a heating day
                    // (type 1).
                    if (current.maxTemperature.toInt() - next.maxTemperature.toInt() >= 5) {
                        trendDays.add(TrendDay(0, weatherDataList.get(i)))
                        coolingDays++
                    } else if (current.maxTemperature.toInt() - next.maxTemperature.toInt() <= -5) {
                        trendDays.add(TrendDay(1, weatherDataList.get(i)))
                        heatingDays++
                    } else {
                        trendDays.add(TrendDay(null, weatherDataList.get(i)))
                    }
                } else {
                    trendDays.add(TrendDay(null, weatherDataList.get(i)))
                }
            }

            // Only nonzero counts are added, so with no cooling or heating days the joined text is
            // empty and the label is cleared.
            val trendDescList = ArrayList<String>()
            if (coolingDays != 0) {
                trendDescList.add(
                    coolingDays.toString() + resources.getString(
                        R.string.days40_brief_cooling
                    )
                )
            }
            if (heatingDays != 0) {
                trendDescList.add(
                    heatingDays.toString() + resources.getString(
                        R.string.days40_brief_heating
                    )
                )
            }
            // The two parts are joined with a full-width comma, for example the cooling count part
            // followed by the heating count part.
            binding.tvCurrentCity.setText(trendDescList.joinToString("，"))
        }
        binding.rvTrend.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // The adapter is attached after trendDays is complete and nothing is ever notified, so the
        // list must be filled before this line.
        binding.rvTrend.adapter = TrendAdapter()
        binding.rvTrend.addItemDecoration(TrendItemDecoration(this))

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    inner class TrendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Loaded once per adapter and reused for the date and temperature of every row.
         */
        val typeface =
            Typeface.createFromAsset(assets, "fonts/DINPro-Regular.otf")

        /**
         * With the Chinese locale, EEEE gives the full weekday name inside full-width brackets
         * after the month and day.
         */
        val dateFormat = SimpleDateFormat("MM.dd（EEEE）", Locale.CHINA)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            return TrendViewHolder(
                TrendItemBinding.inflate(
                    LayoutInflater.from(this@Days40TemperatureTrendDetailActivity),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return trendDays.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder only ever returns a TrendViewHolder, so this cast holds for every
            // view type.
            val trendViewHolder = holder as TrendViewHolder
            val data = trendDays.get(position)
            val weatherInfo =
                WeatherColorMapper.getWeatherInfo(data.weatherData.weatherType)
            trendViewHolder.binding.tvWeather.setText(weatherInfo.description)
            trendViewHolder.binding.tvDate.setText(dateFormat.format(data.weatherData.date))
            trendViewHolder.binding.tvDate.setTypeface(typeface)
            // Shown as "min~max°" using each value's own string form.
            trendViewHolder.binding.tvTemperature.setText(
                StringBuilder().append(data.weatherData.minTemperature).append("~")
                    .append(data.weatherData.maxTemperature).append("°").toString())
            trendViewHolder.binding.tvTemperature.setTypeface(typeface)
            // Rows are recycled, so visibility is set in both branches; otherwise a label from an
            // earlier tagged day could remain on an untagged one.
            if (data.type == null) {
                trendViewHolder.binding.trendLabel.visibility = View.GONE
            } else {
                trendViewHolder.binding.trendLabel.visibility = View.VISIBLE
                trendViewHolder.binding.trendLabel.setType(data.type)
            }
        }
    }

    /**
     * type is 0 for cooling, 1 for heating and null when the day is untagged.
     */
    data class TrendDay(val type: Int?, val weatherData: DailyWeather)

    inner class  TrendViewHolder(val binding: TrendItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())
}
