/*
 * Draws a chart marker for a highlighted point: a vertical line ending near the point, under a
 * label with the date and value. refreshContent sizes the line and fills the text. The offset
 * methods centre the marker horizontally, lift it by offsetY and keep it inside the chart. The
 * caller's offsetY must match the one used in the chart layout, because every height here is
 * measured from it.
 */
package com.quarivik.warmweather.home

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import com.oh.app.R
import com.oh.app.modules.days40.WeatherEntry
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class WeatherMarkerView(
    private val context: Context,
    layoutResource : Int,
    private val offsetY: Float
) : MarkerView(context, layoutResource) {


    private val df : DecimalFormat = DecimalFormat("##0")
    private val dateFormat: SimpleDateFormat = SimpleDateFormat("MM/dd", Locale.getDefault())

    /**
     * The layout must contain all three ids, or construction throws.
     */
    private val contentText: TextView = findViewById(R.id.tv_marker_Content)!!
    private val topLine: View = findViewById(R.id.line_marker_top)!!
    private val topArrow: ImageView = findViewById(R.id.iv_marker_top)!!

    override fun refreshContent(e: Entry, highlight: Highlight) {

        val arrowTop = offsetY - highlight.yPx - topArrow.height / 2
        // The two 50s cancel out, so the height equals yPx minus half the arrow height, the text
        // height and the text's top margin. For example, yPx 300, arrow 20, text 40 and margin 10
        // give 240, and the view gets 242.
        val lineHeight = offsetY - topArrow.height - (arrowTop - 50) - 50 - contentText.height -
                (contentText.layoutParams as LinearLayout.LayoutParams).topMargin

        // New params replace the line's height on every refresh, and the width reuses the line's
        // current width.
        topLine.layoutParams = LinearLayout.LayoutParams(
            topLine.width,
            lineHeight.toInt() + 2
        )

        // x is a day offset from today. For example, x = 3 shows the date three days ahead in
        // MM/dd.
        val calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, e.x.toInt())
        }
        val timeFormat = dateFormat.format(calendar.time)

        // Weather entries show the description and the min~max temperature. Any other entry shows
        // only its y value with a degree sign.
        if (e is WeatherEntry) {
            val typeHolder = WeatherMapper.holder.getInfo(e.dayWeather.weatherType)

            contentText.text =
                "$timeFormat ${typeHolder.description} ${e.dayWeather.minTemperature}~${e.dayWeather.maxTemperature}\u00b0"
        } else {
            contentText.text = "$timeFormat ${e.y}°"
        }
        // super measures and lays out the marker again after the text changes.
        super.refreshContent(e, highlight)
    }

    /**
     * The same instance is reused and returned on every draw, so no point is allocated per frame.
     */
    private val offsetBuffer : MPPointF = MPPointF()
    override fun getOffsetForDrawingAtPoint(posX: Float, posY: Float): MPPointF {
        val offset = getOffset()
        offsetBuffer.x = offset.x
        offsetBuffer.y = offset.y


        val chart = getChartView()

        val width = width.toFloat()
        val height = height.toFloat()
        // Clamps the marker inside the chart. For example, posX 10 with offset.x -50 becomes -10,
        // so the marker starts at 0. With chart width 500, posX 480 and width 100, the offset
        // becomes -80.
        if (posX + offsetBuffer.x < 0) {
            offsetBuffer.x = -posX
        } else if (chart != null && posX + width + offsetBuffer.x > chart.width) {
            offsetBuffer.x = chart.width - posX - width
        }

        if (posY + offsetBuffer.y < 0) {
            offsetBuffer.y = -posY
        } else if (chart != null && posY + height + offsetBuffer.y > chart.height) {
            offsetBuffer.y = chart.height - posY - height
        }
        return offsetBuffer
    }

    /**
     * A new point is created on each call, using the last measured width, so the marker sits
     * centred and offsetY above the point.
     */
    override fun getOffset(): MPPointF {

        val scale = resources.displayMetrics.density

        return MPPointF(
            (-measuredWidth / 2).toFloat(),
            -offsetY
        )
    }
}
