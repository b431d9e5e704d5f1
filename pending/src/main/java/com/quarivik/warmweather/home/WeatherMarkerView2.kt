package com.quarivik.warmweather.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.data.Entry
import com.oh.app.R
import com.oh.app.modules.days40.WeatherEntry
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeatherMarkerView2(mContext: Context, layoutResource: Int, val yOffset: Float) : aa0(mContext, layoutResource) {

    private val context = mContext
    private val df = DecimalFormat("##0")
    private val dateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())
    private val mOffset = sc0()
    private val contentText: TextView
    private val topLine: View
    private val topArrow: ImageView


    init {

        contentText = findViewById(R.id.tv_marker_Content)
        topLine = findViewById(R.id.line_marker_top)
        topArrow = findViewById(R.id.iv_marker_top)
    }

    override fun a(e: Entry, highlight: va0) {
        var topHigh = yOffset-highlight.d-topArrow.height/2
        // The 50f terms cancel, so this is highlight.d - arrowHeight/2 - textHeight. Example:
        // yOffset 300, d 200, arrow 20, text 40 gives topHigh 90 and topLineHigh 150.
        var topLineHigh = yOffset - topArrow.height - (topHigh-50f) - 50f - contentText.height

        topLineHigh-=(contentText.layoutParams as LinearLayout.LayoutParams).topMargin


        val lineParams = LinearLayout.LayoutParams(topLine.width,  topLineHigh.toInt()+2)

        topLine.layoutParams=lineParams


        val calendar = Calendar.getInstance()
        // The calendar is lenient, so a day past month end rolls over: on the 30th of a 30-day
        // month, an offset of 5 gives the 5th of the next month.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) + e.b().toInt())
        val dateStr = dateFormat.format(calendar.time)
        if (e is WeatherEntry) {
            val weather = WeatherColorMapperHolder.get(e.weather.condition)
            contentText.text = "$dateStr ${weather.text}"
        } else
        contentText.text = "$dateStr ${e.a()}°"

        super.a(e, highlight)
    }

    /**
     * Keeps the marker inside the chart. The left and top edges are checked even when chartView is
     * null.
     */
    override fun c(posX: Float, posY: Float): sc0 {
        val offset = offset

        // Copied into the reused instance so the value from offset is never altered.
        mOffset.b = offset.b
        mOffset.c = offset.c

        val chart = chartView

        val width = width.toFloat()
        val height = height.toFloat()

        if (posX + mOffset.b < 0) {
            mOffset.b = -posX
        } else if (chart != null && posX + width + mOffset.b > chart.width) {
            mOffset.b = chart.width - posX - width
        }

        if (posY + mOffset.c < 0) {
            mOffset.c = -posY
        } else if (chart != null && posY + height + mOffset.c > chart.height) {
            mOffset.c = chart.height - posY - height
        }


        return mOffset
    }

override fun getOffset(): sc0 {
        val density = resources.displayMetrics.density
        // Centres the marker horizontally on the point and lifts it by yOffset.
        return sc0((-(measuredWidth / 2)).toFloat(), -yOffset)
    }
}
