/*
 * onClick ignores index and starts the lunar calendar from item's context, whichever view was
 * clicked.
 */
package com.quarivik.warmweather.home;

import android.content.Intent;
import android.view.View;

import com.oh.app.modules.calendar.LunarCalendarActivity;

/** The almanac card's clicks: the arrow (index 0) and the card (index 1) both open the lunar calendar. */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final CalendarItem item;

    public IndexedClickListener(int index, CalendarItem item) {
        this.index = index;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // item.context must be able to start activities; a non-activity context would need the
        // new-task flag, which is not set here.
        item.context.startActivity(new Intent(item.context, LunarCalendarActivity.class));
    }
}
