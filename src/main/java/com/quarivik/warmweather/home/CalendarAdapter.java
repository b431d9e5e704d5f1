/*
 * Draws the calendar card for a list of daily forecasts. onBindViewHolder gives the whole list to
 * the calendar view, works out how many months it spans and shows the first month's title. It
 * wires both arrows to CalendarClickListener objects that share this adapter, the holder, a
 * Calendar set to the first day and the title format. refreshMonthData then sets the arrows for
 * the current monthOffset.
 */
package com.quarivik.warmweather.home;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.oh.app.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/** The 40-day detail's calendar card: a month title, arrows to the other months and the month pages. */
public final class CalendarAdapter extends AbstractAdapterItem<CalendarAdapter.ViewHolder> {
    public final Context context;
    public final List<DailyWeather> days;
    /** The shown month, counted from the first day's month. */
    public int monthOffset;

    public CalendarAdapter(Context context, List<DailyWeather> days) {
        this.context = context;
        this.days = days;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_day40_calendar_item;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(View view, ItemAdapter<?> adapter) {
        return new ViewHolder(LayoutDay40CalendarItemBinding.bind(view), adapter);
    }

    /** The arrow back shows past the first month, the arrow on before the last month. */
    public static void refreshMonthData(CalendarAdapter adapter, ViewHolder holder, int lastOffset) {
        // INVISIBLE instead of GONE keeps the arrow's space, so the title does not shift when an
        // arrow hides. With monthOffset 0 and lastOffset 0, both arrows are hidden.
        holder.binding.ivPrev.setVisibility(adapter.monthOffset > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.binding.ivNext.setVisibility(adapter.monthOffset < lastOffset ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBindViewHolder(ItemAdapter<?> adapter, RecyclerView.ViewHolder viewHolder, int position,
            List<Object> payloads) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.binding.calendarView.setData(days);
        // Each bind starts over at the first month, whatever month was shown before.
        monthOffset = 0;
        Calendar cal = Calendar.getInstance();
        // days must hold at least one entry, since get(0) and get(size - 1) are read. The first
        // and last entries set the month range.
        cal.setTime(days.get(0).date);
        Calendar last = Calendar.getInstance();
        last.setTime(days.get(days.size() - 1).date);
        // Months between the first and last day, with Calendar.MONTH counting from 0. For example,
        // December to the next January gives 1 * 12 + 0 - 11 = 1, so there are pages at offsets 0
        // and 1.
        int lastOffset = (last.get(Calendar.YEAR) - cal.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - cal.get(Calendar.MONTH);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM", Locale.getDefault());
        holder.binding.tvCurrentMonth.setText(format.format(cal.getTime()));
        // The first argument, 0 for back and 1 for next, is the only thing that tells the two
        // listeners apart.
        holder.binding.ivPrev.setOnClickListener(new CalendarClickListener(0, lastOffset, this, holder, cal, format));
        holder.binding.ivNext.setOnClickListener(new CalendarClickListener(1, lastOffset, this, holder, cal, format));
        refreshMonthData(this, holder, lastOffset);
    }

    @Override
    public boolean equals(Object obj) {
        // Identity equality. hashCode from days still agrees with it, since equal objects are the
        // same object.
        return obj == this;
    }

    @Override
    public int hashCode() {
        return days.hashCode();
    }

    public static final class ViewHolder extends AbstractViewHolder {
        public final LayoutDay40CalendarItemBinding binding;

        public ViewHolder(LayoutDay40CalendarItemBinding binding, ItemAdapter<?> adapter) {
            super(binding.getRoot(), adapter, false);
            this.binding = binding;
        }
    }
}
