/*
 * Binds the 40-day calendar card: bind looks up the calendar view, the month label and the two
 * arrow images under a root and keeps them in final fields. The constructor is private, so bind is
 * the only way to get an instance, and getRoot returns the root it was given.
 */
package com.quarivik.warmweather.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oh.app.R;
import com.oh.app.modules.days40.views.BeautyWeatherCalendarView;

/** View binding of res/layout/layout_day40_calendar_item.xml, the 40-day calendar card. */
public final class LayoutDay40CalendarItemBinding {
    private final LinearLayout rootView;
    public final BeautyWeatherCalendarView calendarView;
    public final TextView tvCurrentMonth;
    public final ImageView ivPrev;
    public final ImageView ivNext;

    private LayoutDay40CalendarItemBinding(LinearLayout rootView, BeautyWeatherCalendarView calendarView,
            TextView tvCurrentMonth, ImageView ivPrev, ImageView ivNext) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.tvCurrentMonth = tvCurrentMonth;
        this.ivPrev = ivPrev;
        this.ivNext = ivNext;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The root must itself be the LinearLayout, or the cast throws ClassCastException. An id
     * absent from the tree leaves that field null, as findViewById returns, with no check here.
     */
    public static LayoutDay40CalendarItemBinding bind(View root) {
        return new LayoutDay40CalendarItemBinding((LinearLayout) root, root.findViewById(R.id.calendar_view),
                root.findViewById(R.id.tv_current_month), root.findViewById(R.id.iv_prev),
                root.findViewById(R.id.iv_next));
    }
}
