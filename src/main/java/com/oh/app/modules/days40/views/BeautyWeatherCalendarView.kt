/*
 * Turns a list of day forecasts into month pages of calendar cells for the view pager. setData
 * keys each forecast by its yyyyMMdd date and walks month by month from the first day's month to
 * the last day's month. For each month it builds leading blank cells plus one cell per day of the
 * month. MonthPagerAdapter then builds a seven-column grid for a page only when the pager asks for
 * it.
 */
package com.oh.app.modules.days40.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import com.quarivik.warmweather.home.BeautyWeatherCalendarViewBinding
import com.quarivik.warmweather.home.CalendarDayItem
import com.quarivik.warmweather.home.DailyWeather
import com.quarivik.warmweather.home.ItemAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The 40-day calendar: one page per month, each a seven-column grid from Sunday, with empty cells
 * before the first of the month and for the days the forecast does not cover.
 */
class BeautyWeatherCalendarView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    @JvmField
    val binding: BeautyWeatherCalendarViewBinding =
        BeautyWeatherCalendarViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(days: List<DailyWeather>) {
        val dayKey = SimpleDateFormat("yyyyMMdd", Locale.US)
        // Days that share a date collapse to the last one in the list. Lookups below use the same
        // formatter, so the keys match.
        val byDay = days.associateBy { dayKey.format(it.date) }
        val months = ArrayList<List<CalendarDayItem>>()
        if (days.isNotEmpty()) {
            val cal = Calendar.getInstance()
            cal.time = days[0].date
            cal.set(Calendar.DAY_OF_MONTH, 1)
            val last = Calendar.getInstance()
            last.time = days[days.size - 1].date
            // Months are compared as year*12 + month so a range that crosses a new year still
            // works. For example, month 11 of year Y is Y*12+11 and month 0 of Y+1 is Y*12+12,
            // exactly one more.
            while (cal.get(Calendar.YEAR) * 12 + cal.get(Calendar.MONTH) <= last.get(Calendar.YEAR) * 12 + last.get(Calendar.MONTH)) {
                val cells = ArrayList<CalendarDayItem>()
                // Calendar.SUNDAY is 1, so a month whose first falls on a Wednesday (4) gets three
                // blank cells first.
                repeat(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY) { cells.add(CalendarDayItem(context, null)) }
                for (day in 1..cal.getActualMaximum(Calendar.DAY_OF_MONTH)) {
                    cal.set(Calendar.DAY_OF_MONTH, day)
                    cells.add(CalendarDayItem(context, byDay[dayKey.format(cal.time)]))
                }
                months.add(cells)
                // Resetting to the first before adding a month keeps the calendar on day 1, so the
                // next pass counts its leading blanks from the new month's first day.
                cal.set(Calendar.DAY_OF_MONTH, 1)
                cal.add(Calendar.MONTH, 1)
            }
        }
        binding.vpData.adapter = MonthPagerAdapter(months)
    }

    /** One page per month, a grid of its day cells. */
    class MonthPagerAdapter(val months: List<List<CalendarDayItem>>) : PagerAdapter() {
        override fun getCount(): Int = months.size

        /**
         * Pages are the RecyclerViews themselves, so identity comparison is enough to match them.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val page = RecyclerView(container.context)
            page.layoutManager = GridLayoutManager(container.context, 7)
            page.adapter = ItemAdapter(months[position])
            container.addView(page)
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }
    }
}
