/*
 * Picks a splash drawable from today's month and day, or hides the view when no pair matches. The
 * constructor checks a fixed list of month and day pairs in order, sets the image for the first
 * match and stops. The choice is made once at construction, so a view that stays alive past
 * midnight keeps its first result. The year is never compared, so the same picture returns on that
 * day every year.
 */
package com.oh.app.enter;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.oh.app.R;

import org.jetbrains.annotations.NotNull;

import java.util.Calendar;

public final class DynamicSplashImageView extends AppCompatImageView {

    public DynamicSplashImageView(@NotNull Context context, AttributeSet attrs) {
        super(context, attrs);

        // month is 0-based
        if (matchesDate(5, 20)) {
            setImageResource(R.drawable.splash_bg_20210620);
        } else if (matchesDate(5, 21)) {
            setImageResource(R.drawable.splash_bg_20210621);
        } else if (matchesDate(6, 1)) {
            setImageResource(R.drawable.splash_bg_20210701);
        } else if (matchesDate(6, 7)) {
            setImageResource(R.drawable.splash_bg_20210707);
        } else if (matchesDate(6, 22)) {
            setImageResource(R.drawable.splash_bg_20210722);
        } else if (matchesDate(7, 1)) {
            setImageResource(R.drawable.splash_bg_20210801);
        } else if (matchesDate(7, 7)) {
            setImageResource(R.drawable.splash_bg_20210807);
        } else if (matchesDate(7, 8)) {
            setImageResource(R.drawable.splash_bg_20210808);
        } else if (matchesDate(7, 14)) {
            setImageResource(R.drawable.splash_bg_20210814);
        } else if (matchesDate(7, 23)) {
            setImageResource(R.drawable.splash_bg_20210823);
        } else if (matchesDate(8, 7)) {
            setImageResource(R.drawable.splash_bg_20210907);
        } else if (matchesDate(8, 10)) {
            setImageResource(R.drawable.splash_bg_20210910);
        } else if (matchesDate(8, 23)) {
            setImageResource(R.drawable.splash_bg_20210923);
        } else if (matchesDate(9, 8)) {
            setImageResource(R.drawable.splash_bg_20211008);
        } else if (matchesDate(9, 23)) {
            setImageResource(R.drawable.splash_bg_20211023);
        } else if (matchesDate(10, 7)) {
            setImageResource(R.drawable.splash_bg_20211107);
        } else if (matchesDate(10, 22)) {
            setImageResource(R.drawable.splash_bg_20211122);
        } else if (matchesDate(11, 7)) {
            setImageResource(R.drawable.splash_bg_20211207);
        } else if (matchesDate(11, 21)) {
            setImageResource(R.drawable.splash_bg_20211221);
        } else {
            // GONE, unlike INVISIBLE, also releases the view's layout space.
            setVisibility(GONE);
        }
    }

    /**
     * Reads the current time in the default time zone through a new Calendar on each call. month
     * is compared with Calendar.MONTH, which starts at 0, and date with DAY_OF_MONTH, which starts
     * at 1. When the month differs it returns false without reading the day.
     */
    public final boolean matchesDate(int month, int date) {
        Calendar calendar = Calendar.getInstance();
        boolean matchesMonth = calendar.get(Calendar.MONTH) == month;
        if (matchesMonth) {
            return calendar.get(Calendar.DAY_OF_MONTH) == date;
        } else {
            return false;
        }
    }
}
