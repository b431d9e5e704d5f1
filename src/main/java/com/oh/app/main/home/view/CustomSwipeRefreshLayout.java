/*
 * Turns a downward drag on the content into a header pull and manages the refresh that follows.
 * Touch events pass through onInterceptTouchEvent and onTouchEvent into startDrag, which decides
 * whether the gesture is a pull. While pulling, scrollY is set to minus the finger distance, and
 * onHeaderScrolled reports the shown height to HeaderStateListener. On release, animateScroll
 * either settles at the header height and calls setRefreshing(true), or goes back to 0.
 * setRefreshing and the posted tick runnables share tickState, refreshing and scrollResetPending,
 * which decide when a new pull may start.
 */
package com.oh.app.main.home.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.quarivik.warmweather.home.ScrollResetRunnable;
import com.quarivik.warmweather.home.SwipeRefreshRunnable;

/**
 * Pull-to-refresh layout of a city page. Child 0 is the header, laid out above the top; child 1 is
 * the content. A down-drag is taken when the content is at its top and no refresh tick runs;
 * releasing with the whole header shown starts a refresh, otherwise the header slides back.
 */
public class CustomSwipeRefreshLayout extends FrameLayout {

    public interface HeaderStateListener {
        void onHeaderShown(View header);

        void onHeaderScrolled(View header, int headerLength, int displayedCount);

        void onHeaderStateChanged(View header, boolean isFullDisplay);
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public final Handler tickHandler = new Handler(Looper.getMainLooper());
    public long tickInterval = 100L;
    // 1 from the start of a refresh until the first tick after it ended; a pull needs 0.
    public int tickState;
    /**
     * Set when setRefreshing(false) posts a ScrollResetRunnable; while it stays true, further
     * setRefreshing(false) calls post none.
     */
    public boolean scrollResetPending;

    /**
     * Minimum downward finger travel, in pixels, before a move counts as a pull.
     */
    private final int touchSlop;
    private boolean refreshing;
    private boolean dragging;
    /**
     * Last value sent to onHeaderStateChanged, so that call fires only when the value changes.
     */
    private boolean fullDisplay;
    private float downY;
    private HeaderStateListener headerStateListener;
    private OnRefreshListener onRefreshListener;

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderStateListener(HeaderStateListener listener) {
        this.headerStateListener = listener;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.onRefreshListener = listener;
    }

    /**
     * Reports the refreshing flag that setRefreshing sets; tickState may still be 1 after this
     * turns false.
     */
    public static boolean isTicking(CustomSwipeRefreshLayout layout) {
        return layout.refreshing;
    }

    /** Scrolls the layout from one offset to another over ms; refreshAtEnd starts a refresh once there. */
    public static void animateScroll(final CustomSwipeRefreshLayout layout, int from, int to, long ms,
                                     boolean refreshAtEnd, Animator.AnimatorListener listener) {
        // Each frame scrolls to the animated value and reports it, so listeners see the header
        // move just as during a drag. Example: released at scrollY -150 with a 120-pixel header,
        // it runs from -150 to -120 over 200 ms and then starts the refresh.
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(ms);
        animator.addUpdateListener(animation -> {
            layout.scrollTo(0, (Integer) animation.getAnimatedValue());
            layout.onHeaderScrolled();
        });
        if (refreshAtEnd) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also runs when the animator is cancelled, since onAnimationEnd follows
                    // onAnimationCancel.
                    layout.setRefreshing(true);
                }
            });
        }
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing) {
            // Marks a refresh in progress so startDrag refuses new pulls, then posts the first
            // tick on the main thread before telling the listener.
            tickState = 1;
            tickHandler.post(new SwipeRefreshRunnable(this));
            if (onRefreshListener != null) {
                onRefreshListener.onRefresh();
            }
        } else if (!scrollResetPending) {
            // Only one reset runnable is queued at a time.
            scrollResetPending = true;
            tickHandler.post(new ScrollResetRunnable(this));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View header = getChildAt(0);
        // The header sits just above the top edge (top = -height), so it is seen only while
        // scrollY is negative; child 1 fills the layout. Both children must be present, and their
        // sizes come from FrameLayout's measuring.
        header.layout(0, -header.getMeasuredHeight(), right - left, 0);
        getChildAt(1).layout(0, 0, right - left, bottom - top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            dragging = false;
            // Lets the down event go to the content, so taps and content scrolling still work;
            // only a later move can claim the gesture.
            return false;
        }
        // Intercepts from the first move that startDrag accepts; later events then come to
        // onTouchEvent.
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (startDrag(event)) {
                    // The scroll follows raw finger travel with no damping, and upward moves past
                    // the start clamp to 0. Because downY was taken at the down event, the header
                    // already shows by more than the touch slop when the pull begins; for example,
                    // 30 pixels down shows 30 pixels.
                    scrollTo(0, -Math.max(0, (int) (event.getY() - downY)));
                    onHeaderScrolled();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    int headerHeight = getChildAt(0).getHeight();
                    // Example with a 120-pixel header: released at 150 shown, it settles at 120
                    // and refreshes; released at 90 shown, it slides back to 0 and no refresh
                    // starts.
                    if (-getScrollY() >= headerHeight) {
                        animateScroll(this, getScrollY(), -headerHeight, 200, true, null);
                    } else {
                        animateScroll(this, getScrollY(), 0, 200, false, null);
                    }
                }
                break;
            default:
                break;
        }
        // Always consumes, so events that reach here are not passed on.
        return true;
    }

    private boolean startDrag(MotionEvent event) {
        // A pull starts only when all four hold: not already pulling, no tick cycle running
        // (tickState 0), the finger has moved down more than the slop since the down event, and
        // the content cannot scroll further up, meaning it is at its top.
        if (!dragging && tickState == 0 && event.getY() - downY > touchSlop
                && !getChildAt(1).canScrollVertically(-1)) {
            dragging = true;
            if (headerStateListener != null) {
                headerStateListener.onHeaderShown(getChildAt(0));
            }
        }
        // Once true it stays true for the rest of the gesture, until up or cancel clears it.
        return dragging;
    }

    private void onHeaderScrolled() {
        View header = getChildAt(0);
        // The shown height is the negated scroll offset; full means at least the header's height,
        // so pulling past it still counts as full.
        int shown = -getScrollY();
        boolean full = shown >= header.getHeight();
        if (headerStateListener != null) {
            headerStateListener.onHeaderScrolled(header, header.getHeight(), shown);
        }
        if (full != fullDisplay) {
            fullDisplay = full;
            if (headerStateListener != null) {
                headerStateListener.onHeaderStateChanged(header, full);
            }
        }
    }
}
