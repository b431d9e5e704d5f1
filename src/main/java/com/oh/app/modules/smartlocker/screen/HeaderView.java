/*
 * Shows the clock and date as two lines of text. Attaching sets stopped to false and schedules
 * HeaderRefreshTask on a new daemon Timer, first at once and then every 1000 ms. Detaching only
 * sets stopped and does not cancel the timer here.
 */
package com.oh.app.modules.smartlocker.screen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.quarivik.warmweather.home.HeaderRefreshTask;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;

/** The lock screen's header: the time and date, refreshed each second by HeaderRefreshTask while attached. */
public class HeaderView extends AppCompatTextView {
    public boolean stopped;
    public Timer timer;

    public HeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void refresh() {
        // The pattern is formatted in the device locale: 24-hour time such as 14:05 on the first
        // line, and the short weekday, month and day on the second.
        setText(new SimpleDateFormat("HH:mm\nEEE, MMM d", Locale.getDefault()).format(new Date()));
    }

    /** Posts to the main thread even once detached, so a stopped header's next tick still cancels the timer. */
    @Override
    public boolean post(Runnable action) {
        return new Handler(Looper.getMainLooper()).post(action);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        stopped = false;
        // Each attach makes a new Timer. The daemon flag keeps it from holding the process alive.
        timer = new Timer(true);
        timer.schedule(new HeaderRefreshTask(this), 0, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopped = true;
    }
}
