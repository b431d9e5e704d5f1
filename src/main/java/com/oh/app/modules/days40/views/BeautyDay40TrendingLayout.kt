/*
 * Custom FrameLayout that inflates a layout with a line chart, four date labels, high and low
 * temperature labels and a row of rain indicators. The init block configures the chart once: drag
 * and highlight on, zoom off, y axes hidden and x labels as dates. It then posts a
 * ChartMarkerSetupTask to run later. setData fills the labels and indicators from a list of daily
 * weather and plots up to 40 daily highs. It reuses the chart's first dataset when one exists. The
 * view is its own selection listener and keeps the latest highlight in highlights.
 */
package com.oh.app.modules.days40.views

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Space
import androidx.core.content.ContextCompat
import com.quarivik.warmweather.home.AppConfig
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.formatter.ValueFormatter
import com.quarivik.warmweather.home.BeautyDay40TrendingLayoutBinding
import com.github.mikephil.charting.highlight.Highlight
import com.quarivik.warmweather.home.ChartMarkerSetupTask
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.quarivik.warmweather.home.DailyWeather
import com.quarivik.warmweather.home.RainIndicatorView
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.quarivik.warmweather.home.WeatherMarkerView
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.oh.app.R
import com.oh.app.modules.days40.Days40DetailActivity
import com.oh.app.modules.days40.WeatherEntry
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class BeautyDay40TrendingLayout (context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    OnChartValueSelectedListener {
    @JvmField val binding: BeautyDay40TrendingLayoutBinding
    @JvmField var gestureHelper: WeatherMarkerView? = null
    /**
     * One slot holding the most recent highlight from onValueSelected. onNothingSelected leaves it
     * unchanged.
     */
    var highlights = arrayOfNulls<Highlight>(1)

    val dateFormat: SimpleDateFormat

    init {
        dateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())

        // Inflated without attaching, then added and bound by hand, so the binding wraps this
        // child root.
        val root =
            LayoutInflater.from(getContext()).inflate(R.layout.beauty_day40_trending_layout, this, false)
        addView(root)
        binding = BeautyDay40TrendingLayoutBinding.bind(root)

        binding.chart.setOnChartValueSelectedListener(this)

        // enable touch gestures
        binding.chart.setTouchEnabled(true)
        binding.chart.setScaleEnabled(false)

        binding.chart.setPinchZoom(false)
        binding.chart.setDrawGridBackground(false)

        binding.chart.setDragEnabled(true)
        binding.chart.setHighlightPerDragEnabled(true)

        binding.chart.setDragDecelerationFrictionCoef(0.9f)

        // The animation is requested before any data exists. setData later supplies the values.
        binding.chart.animateX(1500)

        val desc = binding.chart.getDescription()
        desc.isEnabled = false

        // Zero offsets let the plot fill the whole view, with no room kept for axis labels.
        binding.chart.setViewPortOffsets(0f, 0f, 0f, 0f)

        binding.chart.getLegend().isEnabled = false

        val xAxis = binding.chart.getXAxis()
        xAxis.setTextSize(11f)
        xAxis.textColor = Color.RED
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.setCenterAxisLabels(false)
        xAxis.setDrawLabels(true)
        // Matches the 40-entry cap that setData applies to the plotted points.
        xAxis.setLabelCount(40)
        xAxis.setDrawAxisLine(true)
        xAxis.setDrawLimitLinesBehindData(false)

        // Captured once when the view is built. Every x label counts days from this moment,
        // whatever dates the plotted data carries.
        val startDate = Date() // 当前日期
        xAxis.valueFormatter = DateAxisFormatter(startDate) // 使用自定义格式化器
        xAxis.isGranularityEnabled = true
        xAxis.gridColor = Color.parseColor("#E8E8E8")


        val leftAxis = binding.chart.getAxisLeft()
        leftAxis.isEnabled = false
        leftAxis.textColor = Color.BLACK
        // A placeholder range of 0..200 that setData replaces with one based on the data.
        leftAxis.setAxisMaximum(200f)
        leftAxis.setAxisMinimum(0f)

        leftAxis.setDrawLabels(false)
        leftAxis.setDrawGridLines(false)

        leftAxis.setGranularity(200f)

        leftAxis.valueFormatter = TemperatureAxisFormatter()

        leftAxis.setDrawZeroLine(true)

        val rightAxis = binding.chart.getAxisRight()
        rightAxis.isEnabled = false

        // Posted to the chart's queue, so the task runs after this init block and the current
        // frame's work have finished.
        binding.chart.post(ChartMarkerSetupTask(this))
    }


    inner class TemperatureAxisFormatter : ValueFormatter() {
        override fun getAxisLabel(value: Float, axis: AxisBase?): String {
            // The value is truncated, so 23.7 becomes "23°".
            return value.toInt().toString() + "°"
        }
    }

    inner class DateAxisFormatter(val startDate: Date) : ValueFormatter() {
        override fun getFormattedValue(value: Float): String {
            val calendar = Calendar.getInstance()
            calendar.setTime(startDate)
            // The x value is truncated to whole days, so 2.9 is labelled as two days after
            // startDate.
            calendar.add(Calendar.DAY_OF_MONTH, value.toInt())
            val sdf = SimpleDateFormat("MM/dd", Locale.getDefault())
            return sdf.format(calendar.getTime())
        }
    }

    /**
     * The list must be non-empty, because index 0 is read before any size check. At most the first
     * 40 days are plotted, but every day contributes an indicator and the high and low labels.
     */
    fun setData(weatherDataList: List<DailyWeather>) {
        val count: Int

        // Truncated highs are used only for the y-axis range below.
        var highestHigh = weatherDataList[0].maxTemperature.toInt()
        var lowestHigh = weatherDataList[0].maxTemperature.toInt()
        for (weatherData in weatherDataList) {
            if (weatherData.maxTemperature.toInt() > highestHigh) {
                highestHigh = weatherData.maxTemperature.toInt()
            }
            if (lowestHigh > weatherData.maxTemperature.toInt()) {
                lowestHigh = weatherData.maxTemperature.toInt()
            }
        }


        val top = 10f

        if (weatherDataList.size >= 40) {
            count = 40
        } else {
            count = weatherDataList.size
        }

        binding.tvDate1.text = dateFormat.format(weatherDataList[0].date)
        // The four labels mark indices 0, (count-1)/3, 2*((count-1)/3) and count-1. With count 40
        // these are 0, 13, 26 and 39. With a single day all four show index 0.
        binding.tvDate2.text = dateFormat.format(weatherDataList[(count - 1) / 3].date)
        binding.tvDate3.text = dateFormat.format(weatherDataList[(count - 1) / 3 * 2].date)
        binding.tvDate4.text = dateFormat.format(weatherDataList[(count - 1)].date)

        // These cover the whole list, not only the plotted days. A Float prints with a decimal, so
        // 25 is shown as "25.0°".
        var maxHighTemprature = -Float.MAX_VALUE
        var minLowTemprature = Float.MAX_VALUE
        for (weatherData in weatherDataList) {
            if (weatherData.maxTemperature.toFloat() > maxHighTemprature) {
                maxHighTemprature = weatherData.maxTemperature.toFloat()
            }
            if (weatherData.minTemperature.toFloat() < minLowTemprature) {
                minLowTemprature = weatherData.minTemperature.toFloat()
            }
        }
        binding.tvHighTemperature.setText(StringBuilder().append(maxHighTemprature.toString()).append("°").toString())
        binding.tvLowTemperature.setText(StringBuilder().append(minLowTemprature.toString()).append("°").toString())

        // One indicator per day, marked on rainy days, separated by flexible spaces; a new call
        // replaces the earlier ones.
        binding.llRainIndicators.removeAllViews()
        for (weatherData in weatherDataList) {
            val weatherInfo = Days40DetailActivity.rainWeatherCodes.contains(weatherData.weatherType)

            val rainIndicatorView = RainIndicatorView(this.context, weatherInfo)
            // About 4.67 dp wide using the system display density, and 6 dp high.
            rainIndicatorView.layoutParams = LinearLayout.LayoutParams(
                (4.67f * Resources.getSystem().displayMetrics.density).toInt(),
                AppConfig.dpToPx(6)
            )
            binding.llRainIndicators.addView(rainIndicatorView)

            val mSpace = Space(getContext())
            var mLayoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mLayoutParams.weight = 1f
            mSpace.layoutParams = mLayoutParams
            binding.llRainIndicators.addView(mSpace)
        }
        // Each loop pass ends with a space, so the trailing one is dropped to leave spaces only
        // between indicators.
        binding.llRainIndicators.removeViewAt(binding.llRainIndicators.childCount - 1)


        val leftAxis = binding.chart.getAxisLeft()
        // The axis extends 10 degrees past the largest and smallest truncated highs: highs of
        // 12..25 give an axis of 2..35.
        leftAxis.setAxisMaximum(top + highestHigh)
        leftAxis.setAxisMinimum(lowestHigh - top)
        // Granularity is 20 degrees, but the axis is disabled, so this only affects the chart's
        // internal axis computation.
        leftAxis.setGranularity(20f)


        // x is the day's index and y its untruncated high. Each WeatherEntry also keeps the day's
        // weather object.
        val values = ArrayList<Entry>()
        for (i in 0..<count) {
            val `val` = weatherDataList[i].maxTemperature.toFloat()
            values.add(WeatherEntry(i, `val`, weatherDataList[i]))
        }

        val set1: LineDataSet

        // When the chart already holds a dataset, only its values are swapped and the change is
        // signalled, so the styling set in the other branch is kept.
        if (binding.chart.getData() != null &&
            (binding.chart.getData() as LineData).getDataSetCount() > 0
        ) {
            set1 = binding.chart.getData().getDataSetByIndex(0) as LineDataSet
            set1.values = values
            set1.notifyDataSetChanged()
            (binding.chart.getData() as LineData).notifyDataChanged()
            binding.chart.notifyDataSetChanged()
        } else {
            // create a dataset and give it a type
            set1 = LineDataSet(values, "DataSet 1")

            set1.axisDependency = YAxis.AxisDependency.LEFT
            set1.setColor(ContextCompat.getColor(getContext(), R.color.primary_color))
            set1.fillAlpha = 65
            set1.setDrawCircles(false)
            set1.fillColor = ContextCompat.getColor(getContext(), R.color.primary_color)
            set1.setDrawCircleHole(false)
            set1.mode = LineDataSet.Mode.CUBIC_BEZIER
            set1.lineWidth = 1f
            set1.setDrawHorizontalHighlightIndicator(false)
            set1.setDrawVerticalHighlightIndicator(true)
        }

        // create a data object with the datasets
        val data: LineData
        // A new LineData wraps set1 on every call, including the reuse path, and value text is
        // turned off for it.
        data = LineData(set1)
        data.setDrawValues(false)
        data.setHighlightEnabled(true)
        // set data
        binding.chart.setData(data)

        // Redraws the chart with the new data.
        binding.chart.invalidate()
    }

    override fun onValueSelected(e: Entry, h: Highlight) {
        // Keeps the highlight so other code can read the last selected point from highlights[0].
        highlights[0] = h
    }

    override fun onNothingSelected() {
    }
}
