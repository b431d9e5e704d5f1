/*
 * Handles a click on one of a month calendar's two step buttons: mode 0 steps back and mode 1
 * steps forward. Each step first changes the adapter's monthOffset. It then moves the ViewPager
 * inside the holder's calendar view by one page, but only when that page exists. Next it asks
 * CalendarAdapter to refresh the month data for the stored offset. Last, it moves the shared
 * Calendar by one in field 2 and writes it through the SimpleDateFormat into the current-month
 * label. The adapter, holder, calendar and format are stored as Object and cast on each click, so
 * a wrong type given to the constructor only fails when the button is pressed.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oh.app.modules.days40.views.BeautyWeatherCalendarView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import kotlin.jvm.internal.Intrinsics;

/**
 * 切换日历页点击事件
 */
public final class CalendarClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 and 1 are handled.
     */
    public final int mode;
    /**
     * Passed unchanged to CalendarAdapter.refreshMonthData on every click.
     */
    public final int offset;
    public final Object adapter;
    public final Object holder;
    /**
     * The Calendar is changed in place, so clicks add up on the same instance.
     */
    public final Object calendar;
    public final Object dateFormat;

    public CalendarClickListener(int mode,
                                 int offset,
                                 Object adapter,
                                 Object holder,
                                 Object calendar,
                                 Object dateFormat) {

        this.mode = mode;
        this.offset = offset;
        this.adapter = adapter;
        this.holder = holder;
        this.calendar = calendar;
        this.dateFormat = dateFormat;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                // The offset drops by one on every click, whether or not the pager below can move.
                --((CalendarAdapter) adapter).monthOffset;
                BeautyWeatherCalendarView beautyWeatherCalendarView = ((CalendarAdapter.ViewHolder) holder).binding.calendarView;

                ViewPager viewPager = beautyWeatherCalendarView.binding.vpData;
                Intrinsics.checkNotNullExpressionValue(viewPager, "binding.vpData");
                // Page before the current one, e.g. page 3 gives 2; from page 0 it gives -1 and
                // the pager stays where it is.
                int currentItem = viewPager.getCurrentItem() - 1;
                if (currentItem >= 0) {
                    ViewPager viewPager2 = beautyWeatherCalendarView.binding.vpData;
                    Intrinsics.checkNotNullExpressionValue(viewPager2, "binding.vpData");
                    viewPager2.setCurrentItem(currentItem);
                }
                // Called after monthOffset and the pager page have both been updated.
                CalendarAdapter.refreshMonthData((CalendarAdapter) adapter, (CalendarAdapter.ViewHolder) holder, offset);
                ((Calendar) calendar).add(2, -1);
                TextView textView = ((CalendarAdapter.ViewHolder) holder).binding.tvCurrentMonth;
                Intrinsics.checkNotNullExpressionValue(textView, "holder.binding.tvCurrentMonth");


                Calendar calendar2 = (Calendar) calendar;
                Intrinsics.checkNotNullExpressionValue(calendar2, "cal");
                // The label text comes from the shared Calendar, not from monthOffset.
                textView.setText(((SimpleDateFormat) dateFormat).format(calendar2.getTime()));
                break;
            case 1:
                ++((CalendarAdapter) adapter).monthOffset;
                BeautyWeatherCalendarView beautyWeatherCalendarView2 = ((CalendarAdapter.ViewHolder) holder).binding.calendarView;
                ViewPager viewPager3 = beautyWeatherCalendarView2.binding.vpData;
                Intrinsics.checkNotNullExpressionValue(viewPager3, "binding.vpData");
                // Next page index, e.g. with 12 pages, page 11 gives 12, which fails the bound
                // below so the pager stays.
                int currentItem2 = viewPager3.getCurrentItem() + 1;

                ViewPager pager = beautyWeatherCalendarView2.binding.vpData;
                Intrinsics.checkNotNullExpressionValue(pager, "binding.vpData");
                // The forward bound is the adapter's page count; the pager attaches only the pages
                // next to the current one.
                if (currentItem2 < pager.getAdapter().getCount()) {
                    ViewPager viewPager4 = beautyWeatherCalendarView2.binding.vpData;
                    Intrinsics.checkNotNullExpressionValue(viewPager4, "binding.vpData");
                    viewPager4.setCurrentItem(currentItem2);
                }
                CalendarAdapter.refreshMonthData((CalendarAdapter) adapter, (CalendarAdapter.ViewHolder) holder, offset);
                ((Calendar) calendar).add(2, 1);
                TextView textView2 = ((CalendarAdapter.ViewHolder) holder).binding.tvCurrentMonth;
                Intrinsics.checkNotNullExpressionValue(textView2, "holder.binding.tvCurrentMonth");
                Calendar calendar3 = (Calendar) calendar;
                Intrinsics.checkNotNullExpressionValue(calendar3, "cal");
                textView2.setText(((SimpleDateFormat) dateFormat).format(calendar3.getTime()));
                break;
            default:
                // Any mode other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
