/*
 * Lists the rainy days of a passed-in daily forecast. onCreate copies the intent's list into
 * rainDays and keeps only entries whose weather code is in Days40DetailActivity.rainWeatherCodes.
 * It then attaches RainTrendAdapter, which binds each remaining day by position to a row with its
 * weather label, date and temperature range. The filter runs even without the extra, leaving an
 * empty list.
 */
package com.oh.app.modules.days40

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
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
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale

class Days40RainTrendDetailActivity : BaseActivity() {

    lateinit var binding: ActivityDays40RainTrendDetailBinding
    /**
     * Replaced by a filtered copy in onCreate; the adapter reads whichever list this property
     * holds at bind time.
     */
    var rainDays: ArrayList<DailyWeather> = ArrayList()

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
            rainDays.addAll(weatherData)
        }
        // Keep only the days whose weather code is a rain code
        rainDays = ArrayList(rainDays.filter {
            it.weatherType in Days40DetailActivity.rainWeatherCodes
        })
        binding.rvTrend.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Set only after filtering, so getItemCount reports the filtered size from the start.
        binding.rvTrend.adapter = RainTrendAdapter()
        binding.rvTrend.addItemDecoration(TrendItemDecoration(this))
        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    inner class RainTrendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Formats month.day with the weekday name in parentheses, using the Chinese locale.
         */
        val dateFormat = SimpleDateFormat("MM.dd（EEEE）", Locale.CHINA)

        /**
         * Created once and shared by every row the adapter binds.
         */
        val typeface = Typeface.createFromAsset(assets, "fonts/DINPro-Regular.otf")

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = TrendItemBinding.inflate(LayoutInflater.from(this@Days40RainTrendDetailActivity), parent, false)
            return RainTrendViewHolder(binding)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast relies on onCreateViewHolder returning a RainTrendViewHolder for every
            // view type.
            holder as RainTrendViewHolder
            val item = rainDays[position]
            val weatherInfo = WeatherMapper.colorMapper[item.weatherType]
            holder.binding.tvWeather.text = weatherInfo.label
            holder.binding.tvDate.text = dateFormat.format(item.date)
            holder.binding.tvDate.typeface = typeface
            // Range text is min~max with a degree sign, such as 3~9°.
            holder.binding.tvTemperature.text = StringBuilder()
                .append(item.minTemperature)
                .append("~")
                .append(item.maxTemperature)
                .append("°")
                .toString()
            // Unlike the temperature trend screen, the row's trend label is left as the layout
            // inflates it.
            holder.binding.tvTemperature.typeface = typeface
        }

        override fun getItemCount(): Int {
            return rainDays.size
        }
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach the row's views without lookups.
     */
    inner class RainTrendViewHolder(val binding: TrendItemBinding) : RecyclerView.ViewHolder(binding.root)
}
